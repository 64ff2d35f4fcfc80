package dev.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Hides the popup when its component loses the focus. */
class FocusLostHider extends FocusAdapter {
    final TransientPopup target;

    FocusLostHider(TransientPopup popup) {
        super();
        this.target = popup;
    }

    /**
     * FocusAdapter reports temporary focus losses too, so the popup also hides when the window
     * loses the focus.
     */
    public void focusLost(FocusEvent e) {
        target.setVisible(false);
    }
}
