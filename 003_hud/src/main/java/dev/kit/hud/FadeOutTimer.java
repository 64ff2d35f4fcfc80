/*
 * Fades the controller's window out from its current opacity, lowering it by 1/steps per timer
 * event. At zero, tick stops and clears controller.timer, hides the window and restores opacity 1
 * so the next show starts opaque. cancel stops early and restores opacity without hiding.
 */
package dev.kit.hud;

import java.awt.event.ActionEvent;

public class FadeOutTimer extends AnimationTimer {
   float remaining;
   final FadeController controller;

   protected FadeOutTimer(FadeController controller) {
      super(controller);
      this.controller = controller;
      this.remaining = FadeController.getOpacity(this.controller.window);
   }

   @Override
   public void tick() {
      // Stops controller.timer rather than this timer directly, so a null controller.timer throws
      // NullPointerException here.
      this.controller.timer.stop();
      this.controller.timer = null;
      this.controller.setShowing(false);
      FadeController.setOpacity(this.controller.window, 1.0F);
   }

   public void actionPerformed(ActionEvent event) {
      this.remaining -= 1.0F / this.controller.steps;
      if (this.remaining <= 0.0F) {
         this.tick();
         if (HUDOptions.branchFlag == 0) {
            return;
         }
      }

      FadeController.setOpacity(this.controller.window, this.remaining);
   }

   public void cancel() {
      this.controller.timer.stop();
      this.controller.timer = null;
      FadeController.setOpacity(this.controller.window, 1.0F);
   }
}
