/*
 * Passes drag events from the edge panel to its host's listener. A drag entering a shown zone
 * reports its screen position, and a drop reports the end of the drag.
 */
package dev.kit.hud;

import java.awt.Point;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.SwingUtilities;

/**
 * Reports a drag that enters the edge drop zone, and its end, to the registered listener.
 */
class DropPanelTargetListener extends DropTargetAdapter {
    final DropPanel owner;

    DropPanelTargetListener(DropPanel panel) {
        this.owner = panel;
    }

    @Override
    public void dragEnter(DropTargetDragEvent e) {
        DragListener listener = owner.owner.listener;
        if (listener != null && owner.owner.state != Side.None) {
            Point p = e.getLocation();
            // The event location is relative to the panel, so it is converted in place to screen
            // coordinates before being passed on.
            SwingUtilities.convertPointToScreen(p, owner);
            listener.onDrag(p);
        }
    }

    public void drop(DropTargetDropEvent e) {
        if (owner.owner.listener != null) {
            owner.owner.listener.onDragEnd();
        }
    }
}
