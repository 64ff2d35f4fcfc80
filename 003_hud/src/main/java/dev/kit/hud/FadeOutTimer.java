package dev.kit.hud;

import java.awt.event.ActionEvent;

public class FadeOutTimer extends AnimationTimer {
   float remaining;
   final FadeController owner3;

   protected FadeOutTimer(FadeController controller) {
      super(controller);
      this.owner3 = controller;
      this.remaining = FadeController.getOpacity(this.owner3.window);
   }

   @Override
   public void tick() {
      this.owner3.timer.stop();
      this.owner3.timer = null;
      this.owner3.setShowing(false);
      FadeController.setOpacity(this.owner3.window, 1.0F);
   }

   public void actionPerformed(ActionEvent event) {
      this.remaining -= 1.0F / this.owner3.steps;
      if (this.remaining <= 0.0F) {
         this.tick();
         if (HUDOptions.branchFlag == 0) {
            return;
         }
      }

      FadeController.setOpacity(this.owner3.window, this.remaining);
   }

   public void cancel() {
      this.owner3.timer.stop();
      this.owner3.timer = null;
      FadeController.setOpacity(this.owner3.window, 1.0F);
   }
}
