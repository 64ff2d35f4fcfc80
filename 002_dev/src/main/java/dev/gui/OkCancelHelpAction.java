/*
 * Shared action that finds the nearest enclosing OkCancelHelpDialog of the event's source and
 * hands it the event; the source must be a Component, and events from outside such a dialog are
 * ignored.
 */
package dev.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class OkCancelHelpAction extends AbstractAction {
    //----------------------------------------------------------------
    public void actionPerformed(ActionEvent evt) {
        OkCancelHelpDialog dlg;
        dlg = (OkCancelHelpDialog) SwingUtilities.getAncestorOfClass(
                OkCancelHelpDialog.class,
                (Component) evt.getSource());
        if (dlg != null) {
            dlg.handleAction(evt);
        }
    }

} // end of class OkCancelHelpAction
