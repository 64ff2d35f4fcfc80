/*
 * Derives a font from a base font by replacing its style, shifting its size by a delta or setting
 * an absolute size. Each setter stores a changed value and calls updateUI on the given component;
 * setting a value equal to the current one does nothing.
 */
package dev.gui;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.plaf.FontUIResource;

public class FontAdjuster {
   
   protected JComponent component;
   protected float fontSize = 0.0f;
   protected int fontStyle = UNSET;
   protected int sizeDelta = 0;
   
   public static final int UNSET = -1;
   
   public FontAdjuster(JComponent component) {
      this.component = component;
   }
   
   public Font adjustFont(Font font) {
      // With nothing set, the same Font object is returned unchanged and no FontUIResource is
      // made.
      if ((fontStyle == UNSET) && (fontSize == 0.0f) && (sizeDelta == 0)) {
         return font;
      }
      int fs = (fontStyle != UNSET) ? fontStyle : font.getStyle();
      float f = font.getSize();
      // a size delta takes precedence over an absolute size
      sizing: {
         // Example: base 12pt, delta +2, fontSize 20 gives 14, because the delta branch leaves the
         // block early; only with JCDialog.controlFlag set does the absolute 20 then replace it.
         if (sizeDelta != 0) {
            f += sizeDelta;
            if (!JCDialog.controlFlag) break sizing;
         }
         if (fontSize != 0.0f) {
            f = fontSize;
         }
      }
      // Wrapping in FontUIResource marks the font as coming from the UI layer rather than set by
      // the application.
      return new FontUIResource(font.deriveFont(fs, f));
   }

   public int getFontStyle() {
      return this.fontStyle;
   }

   public void setFontStyle(int value) {
      if (this.fontStyle != value) {
         this.fontStyle = value;
         this.component.updateUI();
      } 
   }

   public int getSizeDelta() {
      return this.sizeDelta;
   }

   public void setSizeDelta(int value) {
      if (this.sizeDelta != value) {
         this.sizeDelta = value;
         this.component.updateUI();
      } 
   }
   
   public float getFontSize() {
      return fontSize;
   }
   
   public void setFontSize(float value) {
      if (fontSize != value) {
         fontSize = value;
         component.updateUI();
      }
   }
}
