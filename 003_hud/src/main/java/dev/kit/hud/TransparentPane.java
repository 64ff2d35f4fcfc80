/*
 * A Swing component that is never opaque, draws nothing unless enabled, and paints in two steps:
 * paintComponent first fills a rounded rectangle inside the insets with the background color, then
 * lays a white glow fading down from the top edge. Each step switches on antialiasing and quality
 * rendering and restores the previous hints afterward. The radius and fill setters repaint only
 * when the value changes.
 */
package dev.kit.hud;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

/*
* A semi-transparent pane for gradient paints
*/
public class TransparentPane extends JComponent {

  static final long serialVersionUID = -8892222134433106498L;
  public static int sharedCounter = 0;
  /**
   * Corner radius in pixels, doubled into the arc diameter that fillRoundRect and RoundRectangle2D
   * expect, so 0 gives square corners.
   */
  protected int radius;
  protected boolean fillBackground;
  protected boolean fPaintBlink = false;

  public TransparentPane() {
    this(new FlowLayout());
  }

  /**
   * Returning false makes Swing paint what lies behind, so unfilled areas and the translucent glow
   * show the parent through.
   */
  public boolean isOpaque() {
    return false;
  }

  public TransparentPane(LayoutManager layout) {
    setLayout(layout);
  }

  protected void paintComponent(Graphics g) {
    paintRoundBackground(g);
    paintHighlight(g);
  }

  protected void paintRoundBackground(Graphics g) {
    // When false, nothing is drawn here and the pane stays see-through.
    if (fillBackground) {
      Graphics2D g2d = (Graphics2D) g;
      Object saveAntiAliasing = g2d
          .getRenderingHint(RenderingHints.KEY_ANTIALIASING);
      Object saveRenderQuality = g2d
          .getRenderingHint(RenderingHints.KEY_RENDERING);
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_ON);
      g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
          RenderingHints.VALUE_RENDER_QUALITY);

      // The fill covers only the area inside the insets, so any border is drawn outside the
      // rounded shape.
      Insets ins = getInsets();

      g2d.setColor(getBackground());
      g2d.fillRoundRect(
          ins.left, ins.top,
          getWidth() - ins.left - ins.right,
          getHeight() - ins.top - ins.bottom,
          radius * 2, radius * 2);
      // Restoring the saved hints keeps these settings from carrying over to children and borders
      // painted with the same Graphics.
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          saveAntiAliasing);
      g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
          saveRenderQuality);
    }
  }

  protected void paintHighlight(Graphics g) {
    if (fPaintBlink) {
      Insets ins = getInsets();

      int x = ins.left;
      int y = ins.top;
      int width = getWidth() - ins.left - ins.right;
      int height = getHeight() - ins.top - ins.bottom;

      Graphics2D g2d = (Graphics2D) g;
      Object saveAntiAliasing = g2d
          .getRenderingHint(RenderingHints.KEY_ANTIALIASING);
      Object saveRenderQuality = g2d
          .getRenderingHint(RenderingHints.KEY_RENDERING);
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_ON);
      g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
          RenderingHints.VALUE_RENDER_QUALITY);

      // With zero insets and width 200, the ellipse spans x -32..232 and y -24..24, so only its
      // lower half falls inside the pane.
      Area a = new Area(new Ellipse2D.Float(
          x - 32,
          y - 24,
          width + 64,
          48
      ));

      // Clipping to the background's rounded rectangle keeps the glow inside the corners.
      a.intersect(new Area(new RoundRectangle2D.Float(
          x, y,
          width, height,
          radius * 2, radius * 2)));

      // Alpha fades from 128 at the top inset to 0 at 24 pixels lower, leaving the rest of the
      // shape transparent.
      g2d.setPaint(new GradientPaint(
          0, y,
          new Color(255, 255, 255, 128),
          0, y + 24,
          new Color(255, 255, 255, 0)
      ));

      g2d.fill(a);

      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          saveAntiAliasing);
      g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
          saveRenderQuality);
    }
  }

  public int getRadius() {
    return radius;
  }

  public boolean isFillBackground() {
    return fillBackground;
  }

  public boolean isPaintBlink() {
    return fPaintBlink;
  }

  public void setRadius(int radius) {
    if (this.radius != radius) {
      this.radius = radius;
      repaint();
    }
  }

  public void setFillBackground(boolean fillBackground) {
    if (this.fillBackground != fillBackground) {
      this.fillBackground = fillBackground;
      repaint();
    }
  }

  /**
   * No repaint is requested here, so the change shows only at the next repaint.
   */
  public void setPaintBlink(boolean pb) {
    fPaintBlink = pb;
  }
}
