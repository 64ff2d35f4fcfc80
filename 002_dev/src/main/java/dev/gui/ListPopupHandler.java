package dev.gui;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JList;
import javax.swing.JPopupMenu;

/** Focuses the list and selects the row under the popup point, unless it is already selected. */
public class ListPopupHandler extends PopupHandler {

    public void prepareForPopup(Component component, JPopupMenu menu, Point location) {
        JList list = (JList) component;
        if (list.isEnabled()) {
            list.requestFocus();
            int index = list.locationToIndex(location);
            // Index -1 means there is no row. A row that is already selected keeps a multiple
            // selection intact.
            if (index >= 0 && !list.isSelectedIndex(index)) {
                list.setSelectedIndex(index);
            }
        }
    }
}
