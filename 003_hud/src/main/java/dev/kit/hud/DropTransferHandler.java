/*
 * Drop-only transfer handler for a DropPanel. It offers no export actions and passes import checks
 * and imported data to the panel's DropHost, refusing every flavor while the host's state is
 * Side.None.
 */
package dev.kit.hud;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

class DropTransferHandler extends TransferHandler {
   final DropPanel owner;

   DropTransferHandler(DropPanel panel) {
      this.owner = panel;
   }

   @Override
   public int getSourceActions(JComponent comp) {
      return NONE;
   }

   @Override
   public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
      // owner.owner is the DropPanel's host; canAcceptDrop is consulted only when its state is not
      // Side.None.
      return this.owner.owner.state != Side.None ? this.owner.owner.canAcceptDrop(comp, transferFlavors) : false;
   }

   @Override
   public boolean importData(JComponent comp, Transferable t) {
      return this.owner.owner.acceptDrop(comp, t);
   }
}
