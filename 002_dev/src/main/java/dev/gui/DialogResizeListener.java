/*
 * Component listener that forwards resize events to its dialog and, when the dialog is shown,
 * requests focus for the dialog's focus component if it has one.
 */
package dev.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DialogResizeListener extends ComponentAdapter {

    final JCDialog dialog;
    
    DialogResizeListener(JCDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    public void componentResized(ComponentEvent ev) {
        dialog.handleResize(ev);
    }
    
    public void componentShown(ComponentEvent e) {
        if (dialog.getFocusComponent() != null) {
            dialog.getFocusComponent().requestFocus();
        }
    }
}
