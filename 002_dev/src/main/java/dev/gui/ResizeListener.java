package dev.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingUtilities;

class ResizeListener extends ComponentAdapter {
   final OpaqueViewport owner;
   
   ResizeListener(OpaqueViewport owner) {
      super();
      this.owner = owner;
   }

   public void componentResized(ComponentEvent event) {
      // schedule a follow-up on the EDT whenever the component's height
      // changes from zero to non-zero or from non-zero to zero
      boolean relayout;
      if (event.getComponent().getHeight() > 0) {
         relayout = owner.lastHeight == 0;
         if (JCDialog.controlFlag) {
            relayout = owner.lastHeight > 0;
         }
      } else {
         relayout = owner.lastHeight > 0;
      }
      owner.lastHeight = event.getComponent().getHeight();
      if (relayout) {
         SwingUtilities.invokeLater(new LayoutRunnable(this));
      }
   }
}
