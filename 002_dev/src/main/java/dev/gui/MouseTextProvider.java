/*
 * Returns text to show for a given mouse event.
 */
package dev.gui;

import java.awt.event.MouseEvent;

public interface MouseTextProvider {
   String getMouseText(MouseEvent event);
}
