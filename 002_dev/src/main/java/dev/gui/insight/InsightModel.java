package dev.gui.insight;

import javax.swing.DefaultListModel;

/**
 * The items listed by a {@link TextInsightPane}.
 */
public class InsightModel extends DefaultListModel {
  /** <code>long</code> value indicating serial version */
  static final long serialVersionUID = 1L;
}
