package dev.gui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Renders an icon.
 *
 */
public class IconRenderer extends AlignedRenderer {

  /** Icon to be rendered. */
  protected Icon icon;

  /** Paints the icon. */
  @Override
  protected void paintContent(Graphics g, Component h) {
    // Reads through getIcon() so subclasses that compute the icon are painted and measured the
    // same way.
    Icon icon = getIcon();
    if (icon != null) {
      icon.paintIcon(h, g, 0, 0);
    }
  }

  /** Returns the icon's width. */
  @Override
  public int getContentWidth(Graphics g, Component h) {
    Icon icon = getIcon();
    // A null icon takes up zero space.
    return icon != null ? icon.getIconWidth() : 0;
  }

  /** Returns the icon's height. */
  @Override
  public int getContentHeight(Graphics g, Component h) {
    Icon icon = getIcon();
    return icon != null ? icon.getIconHeight() : 0;
  }

  /** 
   * Creates a renderer with an unspecified icon.
   */
  public IconRenderer() {
    // no-op
  }

  /** 
   * Creates a renderer with the specified icon and alignment.
   * @param icon The icon to use.
   * @param alignment The alignment of the icon.
   */
  public IconRenderer(Icon icon, int alignment) {
    this.alignment = alignment;
    this.icon = icon;
  }

  /** 
   * Creates a renderer with the specified icon.
   * @param icon The icon to use.
   */
  public IconRenderer(Icon icon) {
    this.icon = icon;
  }

  /** Returns the renderered icon. */
  public Icon getIcon() {
    return icon;
  }

  /**
   * Sets the icon to render.
   */
  public void setIcon(Icon value) {
    this.icon = value;
  }
}
