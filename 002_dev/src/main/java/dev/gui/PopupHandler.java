package dev.gui;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Prepares one class of component for a popup menu (selects the row under the mouse, moves the
 * caret, ...); registered with {@link PopupMenuHandler#registerHandler}.
 */
public abstract class PopupHandler implements PopupMenuListener {

    public PopupHandler() {
    }

    /**
     * Called before the menu shows. The location is in the component's coordinates, which the list
     * handler's row lookup relies on.
     */
    public abstract void prepareForPopup(Component component, JPopupMenu menu, Point location);

    /**
     * These listener methods do nothing; subclasses override only the ones they need.
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
