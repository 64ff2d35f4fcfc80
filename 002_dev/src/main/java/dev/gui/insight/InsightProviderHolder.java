package dev.gui.insight;

/**
 * A component that holds the {@link InsightProvider} for the text components inside it.
 */
public interface InsightProviderHolder {
  /**
   * The one provider shared by every text component inside this component.
   */
  public InsightProvider getProvider();
}
