/*
 * Drop-only transfer handler for a PaintedDropPanel. It reports no source actions, so nothing can
 * be dragged out, and passes both the flavor check and the import straight to the panel's HudHost.
 * Unlike DropTransferHandler, it has no state gate.
 */
package dev.kit.hud;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

class PanelTransferHandler extends TransferHandler {
   final PaintedDropPanel owner;

   PanelTransferHandler(PaintedDropPanel panel) {
      this.owner = panel;
   }

   @Override
   public int getSourceActions(JComponent comp) {
      return NONE;
   }

   @Override
   public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
      return this.owner.owner.canAcceptDrop(comp, transferFlavors);
   }

   @Override
   public boolean importData(JComponent comp, Transferable t) {
      return this.owner.owner.acceptDrop(comp, t);
   }
}
