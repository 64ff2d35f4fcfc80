/*
 * A JLabel that stores a color and one of six border-style codes, NONE through LABEL_FRAME, and
 * whose updateUI installs one shared StyledUnderlineLabelUI in place of the look-and-feel's label
 * UI. Both setters repaint only when the value really changes and the label is on screen.
 */
package dev.gui;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JLabel;

public class ColoredLabel extends JLabel {
   protected Color color = null;
   protected int borderStyle = UNDERLINE;
   /**
    * Static, so every ColoredLabel shares this single UI object, created once when the class
    * loads.
    */
   protected static final StyledUnderlineLabelUI defaultUI = new StyledUnderlineLabelUI();
   
   public static final int NONE = 0;
   public static final int UNDERLINE = 1;
   public static final int BOTTOM_LINE = 2;
   public static final int TOP_LINE = 3;
   public static final int TEXT_FRAME = 4;
   public static final int LABEL_FRAME = 5;
   
   public ColoredLabel(String text, Icon icon, int horizontalAlignment) {
      super(text, icon, horizontalAlignment);
   }

   public ColoredLabel(String text, int horizontalAlignment) {
      super(text, horizontalAlignment);
   }

   public ColoredLabel(String text) {
      super(text);
   }

   public ColoredLabel(Icon image, int horizontalAlignment) {
      super(image, horizontalAlignment);
   }

   public ColoredLabel(Icon image) {
      super(image);
   }

   public ColoredLabel() {
   }
   
   public Color getColor() {
      return color;
   }

   public void setColor(Color value) {
      // Identity comparison: an equal but distinct Color object still counts as a change and
      // causes a repaint.
      if (color != value) {
         color = value;
         // An unshown label needs no repaint now; the stored value is there when it is next
         // painted.
         if (isShowing()) {
            repaint();
         }
      }
   }

   public void updateUI() {
      setUI(defaultUI);
   }

   public int getBorderStyle() {
      return borderStyle;
   }
   
   public void setBorderStyle(int value) {
      // Only codes 0 to 5 are accepted; for example 6 or -1 throws IllegalArgumentException with
      // the value appended to errorPrefix, leaving the style unchanged.
      if ((value < NONE) || (value > LABEL_FRAME)) {
         throw new IllegalArgumentException(errorPrefix + value);
      }
      
      if (borderStyle != value) {
         borderStyle = value;
         if (isShowing()) {
            repaint();
         }
      } 
   }
   private static final String errorPrefix = decode("");

   /**
    * XORs each character with a key picked by its position modulo 5 from five fixed values, then
    * returns the interned string.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int n = 0; n < chars.length; n++) {
         int key;
         switch (n % 5) {
            case 0:
               key = 39;
               break;
            case 1:
               key = 105;
               break;
            case 2:
               key = 110;
               break;
            case 3:
               key = 60;
               break;
            default:
               key = 19;
               break;
         }
         chars[n] = (char)(chars[n] ^ key);
      }
      return new String(chars).intern();
   }
}
