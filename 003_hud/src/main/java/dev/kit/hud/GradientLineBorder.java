/*
 * Rounded line border with two modes. The plain mode draws a single rounded outline in the line
 * color. The inset mode draws faint top and side edges, a stronger bottom edge, and a
 * full-strength outline one pixel inside them. The three shades come from the line color's alpha
 * and are computed once in the constructor. Painting saves and restores the color, stroke,
 * translation and rendering hints it changes. Inset mode adds one pixel to every inset.
 */
package dev.kit.hud;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.border.LineBorder;

public class GradientLineBorder extends LineBorder {
        protected int radius;
        protected int thickness = 1;
        protected boolean inset = false;

        /**
         * Index 0 holds 10% of the line alpha, index 1 holds 40%, and index 2 holds the line color
         * itself.
         */
        protected Color[] shades = new Color[3];

        public GradientLineBorder(Color color, int radius) {
            this(color, radius, 1);
        }

        public GradientLineBorder(Color color, int radius, int thickness) {
            this(color, radius, thickness, false);
        }

        public GradientLineBorder(Color color, int radius, int thickness, boolean inset) {
            super(color);
            this.radius = radius;
            this.thickness = thickness;
            this.inset = inset;

            // Shades are derived only here, so they follow the color given to the constructor.
            initShades();
        }

        protected void initShades() {
            // The scaled alpha is truncated by the int cast: an alpha of 255 gives 25 here and 102
            // for the second shade.
            shades[0] = new Color(lineColor.getRed(),
                    lineColor.getGreen(),
                    lineColor.getBlue(),
                    (int) Math.max(0, .1 * lineColor.getAlpha()));
            shades[1] = new Color(lineColor.getRed(),
                    lineColor.getGreen(),
                    lineColor.getBlue(),
                    (int) Math.max(0, .4 * lineColor.getAlpha()));
            shades[2] = lineColor;
        }

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y,
                                int width, int height) {
            Graphics2D g2d = (Graphics2D) g;

            // The previous hints are kept so they can be restored at the end, leaving the shared
            // Graphics as it was for later painting.
            Object aa = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            Object r = g2d.getRenderingHint(RenderingHints.KEY_RENDERING);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
                    RenderingHints.VALUE_RENDER_QUALITY);

            Color oldColor = g2d.getColor();
            Stroke oldStroke = g2d.getStroke();

            // Moves to border-local coordinates, undone by the matching translate below.
            g2d.translate(x, y);

            if (inset) {
                g2d.setColor(shades[0]);
                // Straight edges stop radius pixels short of each corner so they do not cross the
                // rounded outline: with width 100 and radius 4, the top edge spans x 4 to 95.
                g2d.drawLine(radius, 0, width - 1 - radius, 0);
                g2d.drawLine(0, radius, 0, height - 1 - radius);
                g2d.drawLine(width - 1, radius, width - 1, height - 1 - radius);

                g2d.setColor(shades[1]);
                // The bottom edge is pulled in one more pixel at each end than the other edges.
                g2d.drawLine(radius + 1, height - 1, width - 2 - radius, height - 1);

                g2d.setColor(shades[2]);
                g2d.setStroke(new BasicStroke(thickness));
                // Offset by 1 with width-3 so the outline sits inside the shade lines. The arc
                // arguments are diameters, so they are twice the radius.
                g2d.drawRoundRect(1, 1, width - 3, height - 3, 2 * radius, 2 * radius);
            } else {
                g2d.setColor(lineColor);
                g2d.setStroke(new BasicStroke(thickness));
                // drawRoundRect covers width+1 pixels, so width-1 keeps the outline inside the
                // component.
                g2d.drawRoundRect(0, 0, width - 1, height - 1, 2 * radius, 2 * radius);
            }

            g2d.translate(-x, -y);
            g2d.setStroke(oldStroke);
            g2d.setColor(oldColor);

            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aa);
            g2d.setRenderingHint(RenderingHints.KEY_RENDERING, r);
        }

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            // Does not repaint, so the new radius shows on the next paint.
            this.radius = radius;
        }


        @Override
        public Insets getBorderInsets(Component c) {
            // Example: thickness 2 with inset gives 3 on every side.
            int d = thickness + (inset ? 1 : 0);
            return new Insets(d, d, d, d);
        }

        @Override
        public Insets getBorderInsets(Component c, Insets insets) {
            int d = thickness + (inset ? 1 : 0);
            insets.bottom = insets.right = insets.top = insets.left = d;
            return insets;
        }
    }
