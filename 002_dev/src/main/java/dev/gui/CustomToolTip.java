package dev.gui;

import javax.swing.JToolTip;

/**
 * Utility class for supporting multiline tooltip displays.
 */
public class CustomToolTip extends JToolTip
{
  /**
   * Always installs the multiline tooltip UI.
   */
  @Override
  public void updateUI()
  {
    setUI(new MultiLineToolTipUI());
  }
}
