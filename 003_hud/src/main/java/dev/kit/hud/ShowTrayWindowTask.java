/*
 * Runnable that, when run, sets the given DropzoneManager's state to ViewType.TrayWindow.
 */
package dev.kit.hud;

class ShowTrayWindowTask implements Runnable {
   final DropzoneManager manager;

   ShowTrayWindowTask(DropzoneManager manager) {
      this.manager = manager;
   }

   public void run() {
      this.manager.setState(ViewType.TrayWindow);
   }
}
