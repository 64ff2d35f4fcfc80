/*
 * Document listener for a PopupTextField that, after every insert or removal, re-packs the nearest
 * enclosing JWindow so the popup resizes to its text, then calls the owning popup's fireShown.
 */
package dev.gui;

import java.awt.Container;
import java.awt.Window;

import javax.swing.JWindow;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class WindowRepackListener implements DocumentListener {

    final PopupTextField owner;

    WindowRepackListener(PopupTextField owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void insertUpdate(DocumentEvent documentEvent) {
        repackWindow();
        owner.popup.fireShown();
    }

    @Override
    public void removeUpdate(DocumentEvent documentEvent) {
        repackWindow();
        owner.popup.fireShown();
    }

    /**
     * Attribute-only changes trigger neither a repack nor a notification.
     */
    @Override
    public void changedUpdate(DocumentEvent documentEvent) {
    }

    void repackWindow() {
        // Walks up the parents and stops at the first JWindow; with no such ancestor nothing is
        // packed.
        Container container = owner.getParent();
        while (container != null) {
            if (container instanceof JWindow) {
                Window window = (JWindow) container;
                window.pack();
                break;
            }
            container = container.getParent();
        }
    }

} // end of class WindowRepackListener
