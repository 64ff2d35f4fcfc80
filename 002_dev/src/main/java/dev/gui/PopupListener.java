/*
 * Callbacks that report when a TransientPopup moves, becomes visible or is hidden.
 */
package dev.gui;

import java.awt.Point;
import java.util.EventListener;

public interface PopupListener
extends EventListener {
	public void popupMoved(TransientPopup popup, Point location);
	public void popupShown(TransientPopup popup);
	public void popupHidden(TransientPopup popup);
}
