package dev.kit.hud;

import java.awt.event.ActionEvent;

public class FadeInTimer extends AnimationTimer {
   float progress;
   final FadeController owner2;

   protected FadeInTimer(FadeController controller) {
      super(controller);
      this.progress = 0.0F;
      this.owner2 = controller;
   }

   @Override
   public void tick() {
      FadeController.setOpacity(this.owner2.window, 1.0F);
      this.stop();
      this.owner2.timer = null;
   }

   @Override
   public void start() {
      FadeController.setOpacity(this.owner2.window, 0.0F);
      this.owner2.setShowing(true);
      super.start();
   }

   public void actionPerformed(ActionEvent event) {
      this.progress += 1.0F / this.owner2.steps;
      if (this.progress > 1.0F) {
         this.tick();
         if (HUDOptions.branchFlag == 0) {
            return;
         }
      }

      FadeController.setOpacity(this.owner2.window, this.progress);
   }
}
