/*
 * Fades the controller's window from transparent to opaque, raising opacity by 1/steps on each
 * timer event. start marks the window showing at opacity 0. Once progress passes 1, tick sets full
 * opacity, stops the timer and clears controller.timer.
 */
package dev.kit.hud;

import java.awt.event.ActionEvent;

public class FadeInTimer extends AnimationTimer {
   float progress;
   final FadeController controller;

   protected FadeInTimer(FadeController controller) {
      super(controller);
      this.progress = 0.0F;
      this.controller = controller;
   }

   @Override
   public void tick() {
      FadeController.setOpacity(this.controller.window, 1.0F);
      this.stop();
      this.controller.timer = null;
   }

   @Override
   public void start() {
      FadeController.setOpacity(this.controller.window, 0.0F);
      this.controller.setShowing(true);
      super.start();
   }

   public void actionPerformed(ActionEvent event) {
      // With steps = 4, progress runs 0.25, 0.5, 0.75, 1.0, and only the fifth event exceeds 1 and
      // finishes.
      this.progress += 1.0F / this.controller.steps;
      if (this.progress > 1.0F) {
         this.tick();
         if (HUDOptions.branchFlag == 0) {
            return;
         }
      }

      FadeController.setOpacity(this.controller.window, this.progress);
   }
}
