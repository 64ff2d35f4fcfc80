/*
 * Forwards each key press from the component it listens to into the popup menu handler's key
 * handling.
 */
package dev.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressListener extends KeyAdapter {
    final PopupMenuHandler handler;

    KeyPressListener(PopupMenuHandler handler) {
        super();
        this.handler = handler;
    }

    public void keyPressed(KeyEvent e) {
        handler.handleKeyPressed(e);
    }
}
