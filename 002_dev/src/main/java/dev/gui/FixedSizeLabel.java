/*
 * A JLabel that can report a fixed preferred size, computed once in the constructor from a base
 * width and the widest of a set of sample texts. While fixedSize is on, getPreferredSize returns
 * that stored size, and getMinimumSize always equals the preferred size so a layout cannot shrink
 * the label below it. setIcon keeps the stored width in step with the icon by taking off the old
 * icon's width and adding the new one's.
 */
package dev.gui;

import java.awt.Dimension;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;
import javax.swing.JLabel;

public class FixedSizeLabel extends JLabel {
   protected boolean fixedSize = false;
   
   public Dimension getMinimumSize() {
      return this.getPreferredSize();
   }
   
   protected static final Dimension EMPTY_SIZE = new Dimension(0,0);

   public Dimension getPreferredSize() {
      // The stored size is used only when fixedSize is true and JCDialog.controlFlag is false;
      // otherwise JLabel computes the size as usual.
      return (this.fixedSize && !JCDialog.controlFlag ? preferredSize : super.getPreferredSize()); 
   }
   
   /**
    * Starts at 10 by 16; the constructor replaces only the width, so the height stays 16.
    */
   Dimension preferredSize = new Dimension(10, 16);

   public void setIcon(Icon icon) {
      // Example: stored width 100, old icon 16 wide, new icon 24 wide gives 100 - 16 + 24 = 108.
      Icon i = getIcon();
      if (i != null)
         preferredSize = new Dimension((int)preferredSize.getWidth() - i.getIconWidth(), (int)preferredSize.getHeight());
      if (icon != null)
         preferredSize = new Dimension((int)preferredSize.getWidth() + icon.getIconWidth(), (int)preferredSize.getHeight());
      super.setIcon(icon);
   }

   public boolean getFixedSize() {
      return this.fixedSize;
   }

   public void setFixedSize(boolean value) {
      fixedSize = value;
   }
   
   /**
    * items must not be null; an empty array leaves the width at the given base width.
    */
   public FixedSizeLabel(String text, int align, int width, String[] items) {
      super(text, align);

      boolean breakLoop = JCDialog.controlFlag;
      // Identity transform, no antialiasing and no fractional metrics, used to measure each text
      // in the label's current font.
      FontRenderContext frc = new FontRenderContext(null, false, false);
      preferredSize.width = width;
      int i = 0;
      // widen to fit the widest of the given texts
      while (i < items.length) {
         String s = items[i];
         Rectangle2D rect = getFont().getStringBounds(s, frc);
         // The width only grows: base 80 with texts measuring 65 and 92 ends at 92.
         preferredSize.width = Math.max(preferredSize.width, (int)rect.getWidth());
         i++;
         // With JCDialog.controlFlag set, only the first text is measured.
         if (breakLoop) break;
      }
      // System.getProperty throws on an empty key, so the lookup runs only for a non-empty name;
      // when the property contains lookupStrings[0], 7 pixels are added.
      String property = lookupStrings[1].length() > 0 ? System.getProperty(lookupStrings[1]) : null;
      if (property != null && property.indexOf(lookupStrings[0]) != -1) {
         preferredSize.width += 7;
      }
   }

   private static final String[] lookupStrings = new String[] {
      decode(""),
      decode("")
   };

   /**
    * Same position-keyed XOR as the other decode helpers but with its own five keys; the result is
    * interned.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int n = 0; n < chars.length; n++) {
         int key;
         switch (n % 5) {
            case 0:
               key = 76;
               break;
            case 1:
               key = 40;
               break;
            case 2:
               key = 54;
               break;
            case 3:
               key = 77;
               break;
            default:
               key = 57;
               break;
         }
         chars[n] = (char)(chars[n] ^ key);
      }
      return new String(chars).intern();
   }
}
