/*
 * Panel that accepts copy drops and forwards them to its DropHost through DropTransferHandler,
 * with a DropPanelTargetListener also attached to the drop target. Both are installed again on
 * every updateUI call.
 */
package dev.kit.hud;

import java.awt.dnd.DnDConstants;

import javax.swing.JPanel;
import javax.swing.TransferHandler;

class DropPanel extends JPanel {
   final DropHost owner;

   DropPanel(DropHost host) {
      this.owner = host;
   }

   @Override
   public void updateUI() {
      super.updateUI();
      // Setting the handler after super.updateUI keeps drop support across look-and-feel changes;
      // installDropTarget then configures whatever drop target the handler left on the panel.
      this.setTransferHandler(this.createTransferHandler());
      this.installDropTarget();
   }

   protected TransferHandler createTransferHandler() {
      return new DropTransferHandler(this);
   }

   protected void installDropTarget() {
      if (this.getDropTarget() != null) {
         this.getDropTarget().setDefaultActions(DnDConstants.ACTION_COPY);

         try {
            this.getDropTarget().addDropTargetListener(new DropPanelTargetListener(this));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
