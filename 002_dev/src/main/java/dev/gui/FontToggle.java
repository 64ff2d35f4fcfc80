/*
 * Switches the bound target between the UIManager font under uiKey and a variant of it with a set
 * size or style while the delayed state is active.
 */
package dev.gui;

import java.awt.Font;

import javax.swing.UIManager;

public class FontToggle extends DelayedStateListener {

  public final static int UNSET_STYLE = -1;
  public final static int UNSET_SIZE = -1;

  protected String uiKey;
  protected int size;
  protected int style;
  protected Font baseFont;
  protected Font derivedFont;

  public FontToggle(int size, int style, String uiKey) {
    super();
    this.size = size;
    this.style = style;
    this.uiKey = uiKey;
  }

  public Font getDerivedFont() {
    Font base = getBaseFont();
    // The cache is rebuilt whenever UIManager returns a different Font object. For example, size
    // 14 with UNSET_STYLE keeps the base font's style at 14 points.
    if (derivedFont == null || base != baseFont) {
      baseFont = base;
      derivedFont = baseFont.deriveFont(style == UNSET_STYLE ? baseFont.getStyle() : style,
              size == UNSET_SIZE ? baseFont.getSize() : size);
    }
    return derivedFont;
  }

  public Font getBaseFont() {
    return UIManager.getFont(uiKey);
  }

  @Override
  protected void onStateChanged(boolean active) {
    target.setFont(active ? getDerivedFont() : getBaseFont());
  }

}
