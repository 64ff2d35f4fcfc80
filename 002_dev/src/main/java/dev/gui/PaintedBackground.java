/*
 * A Painter that fills a component's background with a Paint, as a plain rectangle or, when
 * arcSize is positive, as a rounded one. For a JComponent the fill stays inside its insets; any
 * other component is filled across its full bounds. Nothing is drawn while paint is null.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;

import javax.swing.JComponent;

public class PaintedBackground implements Painter {
   protected Paint paint;
   /**
    * Corner radius in pixels; the rounded fill is given twice this as arc width and height, so 6
    * gives 12.
    */
   protected int arcSize = 0;
   
   public PaintedBackground() {}

   public PaintedBackground(Paint paint) {
      this.paint = paint;
   }

   public PaintedBackground(Paint paint, int arcSize) {
      this.paint = paint;
      this.arcSize = arcSize;
   }

   public int getArcSize() {
      return this.arcSize;
   }

   public void setArcSize(int arcSize) {
      this.arcSize = arcSize;
   }

   public Paint getPaint() {
      return this.paint;
   }

   public void setPaint(Paint paint) {
      this.paint = paint;
   }

   public void paint(Graphics graphics, Component component) {
      boolean conv = JCDialog.controlFlag;
      if (this.paint == null) {
         return;
      } 
      ((Graphics2D)graphics).setPaint(this.paint);
      if (component instanceof JComponent) {
         // fill only the area inside the component's insets
         Insets insets = ((JComponent)component).getInsets();
         // Example: a 100x40 component with insets of 2 on every side fills a 96x36 area starting
         // at (2,2).
         if (arcSize > 0) {
            graphics.fillRoundRect(
               insets.left, 
               insets.top, 
               component.getWidth() - insets.left - insets.right, 
               component.getHeight() - insets.top - insets.bottom, 
               2 * arcSize, 
               2 * arcSize
            );
         }
         // With JCDialog.controlFlag set, the plain rectangle is drawn over the rounded one and
         // painting goes on to the full-bounds fills below.
         if (arcSize <= 0 || conv) {
              graphics.fillRect(
                 insets.left, 
                 insets.top, 
                 component.getWidth() - insets.left - insets.right, 
                 component.getHeight() - insets.top - insets.bottom
              );
         } 
         if (!conv) {
            return;
         }
      }
      // Full-bounds path for components that are not JComponents: rounded when arcSize is
      // positive, otherwise a plain rectangle.
      if (arcSize > 0) {
         graphics.fillRoundRect(0, 0, component.getWidth(), component.getHeight(), 2 * arcSize, 2 * arcSize);
         if (!conv) {
            return;
         }
      }
      graphics.fillRect(0, 0, component.getWidth(), component.getHeight());
   }
}
