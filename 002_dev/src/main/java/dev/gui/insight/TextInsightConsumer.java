package dev.gui.insight;

/**
 * Receives the insights the user chose.
 */
public interface TextInsightConsumer {
  /**
   * Coming from a TextInsightPane, every item but the last already ends with the separator.
   */
  public void onInsightsSelected(String[] items);
}
