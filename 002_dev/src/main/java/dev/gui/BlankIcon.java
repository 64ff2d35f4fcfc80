/*
 * An Icon that reserves the given width and height in a layout but paints nothing, so it only
 * takes up space.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class BlankIcon implements Icon {
   protected int width;
   protected int height;
   
   public BlankIcon(int w, int h) {
      width = w;
      height = h;
   }
   
   public void paintIcon(Component c, Graphics g, int x, int y) {
      // empty
   }

   public int getIconWidth() {
      return this.width;
   }

   public int getIconHeight() {
      return this.height;
   }
}
