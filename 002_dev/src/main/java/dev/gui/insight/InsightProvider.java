package dev.gui.insight;

import java.awt.Component;
import java.awt.Point;

/**
 * Supplies the insights (completion items) for a component.
 * A provider returns the items to insert at once, or <code>null</code>
 * and later hands the chosen items to the {@link TextInsightConsumer}.
 */
public interface InsightProvider {
  /** Default insights, asked for with Ctrl+Space or a click on the icon. */
  public String[] showInsights(Component component, TextInsightConsumer tic, Point point, int hint);

  /** Alternate insights, asked for with Ctrl+Shift+Space. */
  public String[] computeInsights(Component component, TextInsightConsumer tic, Point point, int hint);
}
