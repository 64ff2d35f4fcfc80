/*
 * Paints an image icon and, when overlayVisible is set, a second icon on top of it. paintIcon
 * draws the base image, then asks computeLocation for the overlay's offset, which comes from the
 * alignment flags, the padding and the sizes of the two icons. It translates the Graphics to that
 * offset to paint the overlay and then translates back. The overlay starts hidden, because
 * overlayVisible defaults to false.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import dev.BitUtils;

/**
 * An icon rendered on another icon.
 * 
 */
public class OverlayIcon extends ImageIcon {

  private static Insets EMPTY_INSETS = new Insets(0, 0, 0, 0);

  protected Insets padding;
  protected Icon overlay;
  protected boolean overlayVisible;
  protected int alignment = ALIGN_CENTER;

  /**
   * These are bit flags that can be OR-ed together, for example ALIGN_TOP | ALIGN_RIGHT = 9. On an
   * axis where neither side flag is set, the overlay is centred.
   */
  public final static int ALIGN_TOP = 1;
  public final static int ALIGN_LEFT = 2;
  public final static int ALIGN_BOTTOM = 4;
  public final static int ALIGN_RIGHT = 8;
  public final static int ALIGN_CENTER = 16;

  public OverlayIcon(Image image) {
    this(image, null);
  }

  public OverlayIcon(Image image, Icon overlay) {
    super(image);
    this.overlay = overlay;
  }

  public OverlayIcon(URL url) {
    this(url, null);
  }

  public OverlayIcon(URL url, Icon overlay) {
    super(url);
    this.overlay = overlay;
  }

  @Override
  public synchronized void paintIcon(Component c, Graphics g, int x, int y) {
    super.paintIcon(c, g, x, y);
    if (isOverlayVisible()) {
      Point loc = computeLocation(g, c);
      // Translating back afterwards leaves the Graphics origin where the caller had it.
      g.translate(x + loc.x, y + loc.y);
      paintOverlay(c, g);
      g.translate(-x - loc.x, -y - loc.y);
    }
  }

  protected void paintOverlay(Component c, Graphics g) {
    if (overlay != null) {
      overlay.paintIcon(c, g, 0, 0);
    }
  }

  protected int getOverlayWidth() {
    return overlay != null ? overlay.getIconWidth() : 0;
  }

  protected int getOverlayHeight() {
    return overlay != null ? overlay.getIconHeight() : 0;
  }

  public Icon getOverlay() {
    return overlay;
  }

  public void setOverlay(Icon overlay) {
    this.overlay = overlay;
  }

  public boolean isOverlayVisible() {
    return overlayVisible;
  }

  public void setOverlayVisible(boolean visible) {
    this.overlayVisible = visible;
  }

  public Insets getPadding() {
    return padding;
  }

  public void setPadding(Insets padding) {
    this.padding = padding;
  }

  public java.awt.Point computeLocation(Graphics g, Component c) {
    Point loc = new Point(0, 0);
    Insets p = getPadding();
      if (p == null) {
        p = EMPTY_INSETS;
      }

    int a = getAlignment();
    int ew = getOverlayWidth();
    int eh = getOverlayHeight();
    int w = getIconWidth();
    int h = getIconHeight();
    
    // Left is checked before right, and top before bottom, so a mask holding both sides of an axis
    // aligns to the left or the top. Only padding.left and padding.top shift the result.
    if (BitUtils.hasBits(a, ALIGN_LEFT)) {
      loc.x = p.left;
    } else if (BitUtils.hasBits(a, ALIGN_RIGHT)) {
      // Example: a 32-pixel icon with a 16-pixel overlay and no padding gives x = 15 for right
      // alignment and x = 8 when centred.
      loc.x = p.left + w - ew - 1;
    } else { // centre:
      loc.x = p.left + (w - ew) / 2;
    }

    if (BitUtils.hasBits(a, ALIGN_TOP)) {
      loc.y = p.top;
    } else if (BitUtils.hasBits(a, ALIGN_BOTTOM)) {
      loc.y = p.top + h - eh - 1;
    } else { // centre:
      loc.y = p.top + (h - eh) / 2;
    }

    return loc;
  }

  /**
   * Gets the alignment.
   */
  public int getAlignment() {
    return alignment;
  }

  /**
   * Sets the alignment. Default is <code>ALIGN_CENTER</code>.
   * @param value Bit mask specifying one or more of:
   * <code>ALIGN_LEFT,ALIGN_CENTER,ALIGN_RIGHT,ALIGN_TOP,ALIGN_BOTTOM</code>.
   */
  public void setAlignment(int value) {
    alignment = value;
  }

}
