package dev.kit.hud;

import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Starts the ripple where something is dropped on the tray window.
 */
class PaintedDropPanelTargetListener extends DropTargetAdapter {
    final PaintedDropPanel owner;

    PaintedDropPanelTargetListener(PaintedDropPanel panel) {
        this.owner = panel;
    }

    public void drop(DropTargetDropEvent e) {
        // The ripple is centred on the drop point, in the panel's coordinates.
        owner.painter.start(e.getLocation());
    }
}
