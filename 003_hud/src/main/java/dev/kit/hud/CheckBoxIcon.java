/*
 * Paints the 16-pixel check box glyph for HUDCheckBox. It first draws either a grey button
 * background or a two-stroke rounded frame. Then, only when the box is selected, it draws one of
 * two preloaded image icons, chosen by whether the component is enabled. Both images load once,
 * when the class initialises.
 */
package dev.kit.hud;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.ImageIcon;

class CheckBoxIcon implements Icon {
   private static final String[] resourcePaths = new String[]{"".intern(), "".intern()};
   static final int size = 16;
   /**
    * Both paths are looked up through HUDComboBox.class, so they resolve against that class's
    * package rather than this one's.
    */
   static final ImageIcon enabledIcon = new ImageIcon(HUDComboBox.class.getResource(resourcePaths[0]));
   static final ImageIcon disabledIcon = new ImageIcon(HUDComboBox.class.getResource(resourcePaths[1]));

   public void paintIcon(Component c, Graphics g, int x, int y) {
      // The cast means this icon can only be installed on a HUDCheckBox; any other component
      // throws ClassCastException.
      HUDCheckBox cb = (HUDCheckBox)c;
      frame: {
         if (cb.isButtonStyle()) {
            HudPainter.paintButtonBackground(c, g, x, y, 16, 17, 6, HudPainter.grayPalette);
            // When HUDOptions.branchFlag is zero, a button-style box gets only the button
            // background; otherwise the rounded frame below is drawn over it too.
            if (HUDOptions.branchFlag == 0) {
               break frame;
            }
         }

         Graphics2D g2 = (Graphics2D)g;
         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
         // A translucent black outline one pixel up and left, then a white one at the origin, give
         // an offset shadow edge. The reverse translate restores g before the images are painted
         // at x, y.
         g2.translate(x, y);
         g2.setColor(new Color(0, 0, 0, 96));
         g2.drawRoundRect(-1, -1, 16, 16, 3, 3);
         g2.setColor(Color.WHITE);
         g2.drawRoundRect(0, 0, 16, 16, 3, 3);
         g2.translate(-x, -y);
      }

      if (cb.isSelected()) {
         if (c.isEnabled()) {
            enabledIcon.paintIcon(c, g, x, y);
         } else {
            disabledIcon.paintIcon(c, g, x, y);
         }
      }

   }

   public int getIconWidth() {
      return size;
   }

   public int getIconHeight() {
      return size;
   }
}
