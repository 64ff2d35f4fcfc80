/*
 * Sets the bound target's background to the active colour while the delayed state is on and to the
 * inactive colour after it ends. The inactive colour can come from a UI key through NamedColor.
 */
package dev.gui;

import java.awt.Color;

public class BackgroundColorToggle extends DelayedStateListener {

  protected Color inactiveColor;
  protected Color activeColor;

  public BackgroundColorToggle(Color activeColor, String inactiveUiKey) {
    this(activeColor, new NamedColor(inactiveUiKey));
  }

  public BackgroundColorToggle(Color activeColor, Color inactiveColor) {
    this.activeColor = activeColor;
    this.inactiveColor = inactiveColor;
  }

  @Override
  protected void onStateChanged(boolean active) {
    target.setBackground(active ? activeColor : inactiveColor);
  }

}
