package dev.gui;

import javax.swing.AbstractButton;

/**
 * Shape of a painted button: corner radius, shadow offset and opacity,
 * plus the font adjustment of {@link FontAdjuster}.
 */
public class ButtonShape extends FontAdjuster {
   protected int cornerRadius;
   protected int shadowOffset;
   protected float opacity = 1.0f;

   public ButtonShape(AbstractButton button) {
      super(button);
   }

   public int getCornerRadius() {
      return cornerRadius;
   }

   /**
    * Each setter repaints at once, even when the value is unchanged, and checks no range.
    */
   public void setCornerRadius(int value) {
      cornerRadius = value;
      component.repaint();
   }

   public int getShadowOffset() {
      return shadowOffset;
   }

   public void setShadowOffset(int value) {
      shadowOffset = value;
      component.repaint();
   }

   public float getOpacity() {
      return opacity;
   }

   public void setOpacity(float value) {
      opacity = value;
      component.repaint();
   }
}
