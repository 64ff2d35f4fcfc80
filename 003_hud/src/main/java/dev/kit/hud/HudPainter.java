/*
 * Static painting helpers for the HUD's glossy controls. Each palette is a seven-colour array
 * indexed by role. paintButtonBackground reads slots 0 to 4 and 6 for gradient ends, highlights
 * and edges, so a custom palette needs at least seven entries. paintGlossyRoundRect shades a
 * single base colour instead, and paintFocusRing draws a dotted ring with the shared focusStroke.
 * The painters leave their antialiasing hints set on the Graphics they are given, and they undo
 * their own translate before returning.
 */
package dev.kit.hud;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.MultipleGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public class HudPainter {
   public static final Color[] redPalette = new Color[]{new Color(94, 4, 4), new Color(196, 48, 48), new Color(225, 112, 112), new Color(128, 8, 8), new Color(255, 160, 160), new Color(196, 96, 96), new Color(32, 0, 0)};
   public static final Color[] yellowPalette = new Color[]{new Color(144, 144, 0), new Color(225, 225, 0), new Color(255, 255, 0), new Color(164, 164, 0), new Color(255, 255, 64), new Color(196, 196, 0), new Color(16, 16, 0)};
   /**
    * The green and gray palettes use alpha 200 and the translucent gray uses alpha 96; the other
    * palettes are opaque.
    */
   public static final Color[] greenPalette = new Color[]{new Color(4, 94, 4, 200), new Color(48, 196, 48, 200), new Color(112, 225, 112, 200), new Color(8, 128, 8, 200), new Color(160, 255, 160, 200), new Color(96, 196, 96, 200), new Color(0, 32, 0, 200)};
   public static final Color[] bluePalette = new Color[]{new Color(4, 4, 94), new Color(48, 48, 196), new Color(112, 112, 225), new Color(8, 8, 128), new Color(160, 160, 255), new Color(96, 96, 196), new Color(0, 0, 32)};
   public static final Color[] grayPalette = new Color[]{new Color(4, 4, 4, 200), new Color(64, 64, 64, 200), new Color(112, 112, 112, 200), new Color(32, 32, 32, 200), new Color(192, 192, 192, 200), new Color(96, 96, 96, 200), new Color(0, 0, 0, 200)};
   public static final Color[] translucentGrayPalette = new Color[]{new Color(4, 4, 4, 96), new Color(64, 64, 64, 96), new Color(112, 112, 112, 96), new Color(32, 32, 32, 96), new Color(192, 192, 192, 96), new Color(96, 96, 96, 96), new Color(32, 32, 32, 96)};
   public static final Color[] tealPalette = new Color[]{new Color(2, 4, 8), new Color(21, 64, 96), new Color(60, 112, 120), new Color(16, 32, 64), new Color(86, 192, 200), new Color(48, 96, 110), new Color(0, 2, 4)};
   /**
    * A one-pixel dashed stroke, two pixels on and one off, built in the static initialiser.
    */
   public static final BasicStroke focusStroke;

   /**
    * Each RGB channel is multiplied and truncated, and alpha is dropped; for example (196, 48, 48)
    * at 0.6 gives (117, 28, 28). Negative results clamp to 0, but nothing caps the top, so a
    * channel pushed past 255 makes the Color constructor throw IllegalArgumentException.
    */
   public static Color scaleColor(Color c, float scale) {
      return new Color(Math.max((int)(c.getRed() * scale), 0), Math.max((int)(c.getGreen() * scale), 0), Math.max((int)(c.getBlue() * scale), 0));
   }

   public static void paintGlossyRoundRect(Graphics g, int x, int y, int w, int h, int round, Color base) {
      g.translate(x, y);
      Graphics2D g2 = (Graphics2D)g;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
      // Reflecting gradient from base at mid-height to base darkened to 60% at the bottom; because
      // it cycles, the top half mirrors it. h / 2 is integer division, so for h = 21 the gradient
      // starts at 10.
      g2.setPaint(new GradientPaint(0.0F, h / 2, base, 0.0F, h - 1, scaleColor(base, 0.6F), true));
      g2.fillRoundRect(0, 0, w - 1, h - 1, round, round);
      // White gloss fading from alpha 132 at the top to 34 at mid-height, filled over the top half
      // only.
      g2.setPaint(new GradientPaint(0.0F, 0.0F, new Color(255, 255, 255, 132), 0.0F, h / 2, new Color(255, 255, 255, 34)));
      g2.fillRoundRect(0, 0, w - 1, h / 2 - 1, round, round);
      g.translate(-x, -y);
   }

   public static void paintButtonBackground(Component c, Graphics g, int x, int y, int w, int h, int round, Color[] palette) {
      g.translate(x, y);
      AbstractButton b = (AbstractButton)c;
      // Toolbar buttons draw nothing while idle; the outer test lets them paint only when
      // selected, pressed or hovered, while other buttons always paint.
      boolean inToolbar = c.getParent() instanceof JToolBar;
      // Pressed needs both pressed and armed, so dragging off a held button shows it unpressed.
      boolean pressed = b.getModel().isPressed() && b.getModel().isArmed();
      boolean over = b.getModel().isRollover();
      boolean selected = b.getModel().isSelected();
      boolean enabled = b.getModel().isEnabled();
      // getRootPane returns null for a button outside any root pane, which makes this line throw
      // NullPointerException.
      boolean def = SwingUtilities.getRootPane(c).getDefaultButton() == c;
      Graphics2D g2 = (Graphics2D)g;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
      if (!inToolbar || inToolbar && (selected || pressed || over)) {
         fill: {
            // A selected, unpressed button runs palette[1] at the top to palette[0] at the bottom;
            // otherwise a cyclic gradient mirrors palette[0] at mid-height to palette[1] at the
            // bottom. An idle selected toolbar button gets the flat grey instead, and so does
            // every button when HUDOptions.branchFlag is non-zero.
            if (!inToolbar || inToolbar && (pressed || over)) {
               if (selected && !pressed) {
                  g2.setPaint(new GradientPaint(0.0F, 0.0F, palette[1], 0.0F, h - 1, palette[0], false));
               } else {
                  g2.setPaint(new GradientPaint(0.0F, h / 2, palette[0], 0.0F, h - 1, palette[1], true));
               }

               if (HUDOptions.branchFlag == 0) {
                  break fill;
               }
            }

            g2.setPaint(new Color(128, 128, 128, 96));
         }

         // The fill is inset one pixel so the outline strokes drawn later sit on the outer edge.
         g2.fillRoundRect(1, 1, w - 2, h - 2, round, round);
         // The gloss is skipped while the button is pressed, and for a selected button unless it
         // is hovered.
         if (!pressed && (!selected || selected && over)) {
            g2.setPaint(new GradientPaint(0.0F, 0.0F, palette[2], 0.0F, h / 2, palette[3]));
            if (enabled) {
               g2.fillRoundRect(2, 1, w - 4, h / 2 - 1, 4, 4);
               // On OS major version 6 or later, a centred white radial glow is added. It is
               // stronger when hovered: alpha 96 instead of 48, and inner stop 0.1 instead of
               // 0.05. The radius is (w + round) / 2, so 11 for w = 16 and round = 6.
               if (OsVersion.getMajorVersion() >= 6) {
                  g2.setPaint(new RadialGradientPaint((w - 1) / 2, (h - 1) / 2, (w + round) / 2, new float[]{over ? 0.1F : 0.05F, 1.0F}, new Color[]{new Color(255, 255, 255, over ? 96 : 48), new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE));
                  g2.fillRoundRect(1, 1, w - 2, h - 2, round, round);
               }
            }

            // The highlight line at y = 2 is inset by half the corner radius; for w = 16 and round
            // = 6 it spans x 3 to 12. It is skipped when that span is 2 pixels or less.
            int strokeLeft = round / 2;
            int strokeRight = w - round / 2 - 1;
            if (strokeRight - strokeLeft > 2) {
               g2.setColor(palette[4]);
               g2.drawLine(strokeLeft, 2, strokeRight, 2);
            }
         }

         // Three stacked outlines form a bevel: a faint white one over the full box, a dark one a
         // pixel shorter, then palette[6] shifted down a pixel. Idle toolbar buttons get none.
         if (!inToolbar || inToolbar && (pressed || over)) {
            g2.setColor(new Color(255, 255, 255, 96));
            g2.drawRoundRect(0, 0, w - 1, h - 1, round, round);
            g2.setColor(new Color(0, 0, 0, 128));
            g2.drawRoundRect(0, 0, w - 1, h - 2, round, round);
            g2.setColor(palette[6]);
            g2.drawRoundRect(0, 1, w - 1, h - 3, round, round);
         }
      }

      g.translate(-x, -y);
   }

   /**
    * With a button, the ring follows the button's bounds minus its border insets, with the margin
    * added back; b must then have a border. With a null button, the ring surrounds textRect,
    * reaching 4 pixels left of the text.
    */
   public static void paintFocusRing(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect, Color color) {
      Graphics2D g2 = (Graphics2D)g;
      g2.setColor(color);
      g2.setStroke(focusStroke);
      if (b != null) {
         Insets insets = b.getBorder().getBorderInsets(b);
         Insets margin = b.getMargin();
         if (margin != null) {
            // Removing the margin from the border insets moves the ring outward by the margin on
            // each side.
            insets.left -= margin.left;
            insets.top -= margin.top;
            insets.right -= margin.right;
            insets.bottom -= margin.bottom;
         }

         // Example: an 80 by 24 button with insets of 3 on every side gets a ring at (4, 4) sized
         // 71 by 15.
         g2.drawRoundRect(insets.left + 1, insets.top + 1, b.getWidth() - insets.left - insets.right - 3, b.getHeight() - insets.top - insets.bottom - 3, 4, 4);
         if (HUDOptions.branchFlag == 0) {
            return;
         }
      }

      g2.drawRoundRect(textRect.x - 4, textRect.y - 1, textRect.width + 4, textRect.height + 2, 4, 4);
   }

   static {
      // Dash pattern of 2 on and 1 off, starting at phase 0.
      focusStroke = new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0F, new float[]{2.0F, 1.0F}, 0.0F);
   }
}
