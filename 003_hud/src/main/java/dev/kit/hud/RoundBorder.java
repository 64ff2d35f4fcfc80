/*
 * Border that fills the component bounds with a glossy rounded rectangle in the background color,
 * then strokes an outline whose corner radius is arc. The insets equal margin on every side.
 */
package dev.kit.hud;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

public class RoundBorder extends AbstractBorder {
    protected int arc = 0;
    protected Color background;
    protected Color outline;
    protected int margin = 1;

    public RoundBorder(Color background, Color outline, int arc, int margin) {
        this.background = background;
        this.outline = outline;
        this.arc = arc;
        this.margin = margin;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // The fill uses a fixed radius of 8, whatever the arc field holds.
        HudPainter.paintGlossyRoundRect(g, x, y, width, height, 8, background);

        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);

        // The outline is drawn in border-local coordinates, and the translation is undone right
        // after.
        g.translate(x, y);

        g.setColor(outline);
        // drawRoundRect takes arc diameters, so an arc of 0 gives square corners.
        g.drawRoundRect(0, 0, width - 1, height - 1, 2 * arc, 2 * arc);

        g.translate(-x, -y);
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }

    @Override
    public Insets getBorderInsets(Component c) {
        // Example: a margin of 4 reserves 4 pixels on each side for the content.
        return new Insets(margin, margin, margin, margin);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.top = margin;
        insets.left = margin;
        insets.bottom = margin;
        insets.right = margin;
        return insets;
    }
}
