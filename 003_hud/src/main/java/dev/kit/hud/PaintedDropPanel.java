/*
 * Panel with a layout manager that accepts copy drops for its HudHost, through
 * PanelTransferHandler and PaintedDropPanelTargetListener. On each paint it draws a RippleEffect
 * over itself and its children. The handler and listener are installed again on every updateUI
 * call.
 */
package dev.kit.hud;

import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.dnd.DnDConstants;

import javax.swing.JPanel;
import javax.swing.TransferHandler;

class PaintedDropPanel extends JPanel {
   /**
    * Created once in the constructor for the same host that receives drops.
    */
   protected RippleEffect painter;
   final HudHost owner;

   PaintedDropPanel(HudHost host, LayoutManager layout) {
      super(layout);
      this.owner = host;
      this.painter = new RippleEffect(host);
   }

   @Override
   public void updateUI() {
      super.updateUI();
      this.setTransferHandler(this.createTransferHandler());
      this.installDropTarget();
   }

   protected TransferHandler createTransferHandler() {
      return new PanelTransferHandler(this);
   }

   protected void installDropTarget() {
      if (this.getDropTarget() != null) {
         this.getDropTarget().setDefaultActions(DnDConstants.ACTION_COPY);

         try {
            this.getDropTarget().addDropTargetListener(new PaintedDropPanelTargetListener(this));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public void paint(Graphics g) {
      super.paint(g);
      // The ripple is drawn after super.paint, so it sits on top of the children and the border.
      this.painter.paintRipple(g);
   }
}
