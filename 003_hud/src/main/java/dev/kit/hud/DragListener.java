/*
 * Callback for drag movement, carrying the current position, and for the end of the drag.
 */
package dev.kit.hud;

import java.awt.Point;

public interface DragListener {
    void onDrag(Point position);

    void onDragEnd();
}
