package dev.kit.hud;

class ShowTrayWindowTask implements Runnable {
   final DropzoneManager host;

   ShowTrayWindowTask(DropzoneManager host) {
      this.host = host;
   }

   public void run() {
      this.host.setState(ViewType.TrayWindow);
   }
}
