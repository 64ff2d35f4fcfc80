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

    @Override
    public void changedUpdate(DocumentEvent documentEvent) {
    }

    void repackWindow() {
        Container conatiner = owner.getParent();
        while (conatiner != null) {
            if (conatiner instanceof JWindow) {
                Window window = (JWindow) conatiner;
                window.pack();
                break;
            }
            conatiner = conatiner.getParent();
        }
    }

} // end of class WindowRepackListener
