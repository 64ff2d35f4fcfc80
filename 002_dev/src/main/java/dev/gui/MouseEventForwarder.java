/*
 * Mouse adapter that passes press, click and release events to its PopupMenuHandler's protected
 * handlers; one instance can sit on both a component and its parent so either source reaches the
 * same handler.
 */
package dev.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseEventForwarder extends MouseAdapter {
    final PopupMenuHandler handler;

    MouseEventForwarder(PopupMenuHandler handler) {
        super();
        this.handler = handler;
    }

    public void mousePressed(MouseEvent e) {
        handler.handleMousePressed(e);
    }

    public void mouseClicked(MouseEvent e) {
        handler.handleMouseClicked(e);
    }

    public void mouseReleased(MouseEvent e) {
        handler.handleMouseReleased(e);
    }
}   // end of class MouseEventForwarder
