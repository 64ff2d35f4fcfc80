/*
 * Popup menu whose items built from Actions each get a MenuItemBinder registered as a property
 * change listener on their Action, tying every created item to its Action's later property
 * changes.
 */
package dev.gui;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class BoundPopupMenu extends JPopupMenu implements ActionMenu {
    //----------------------------------------------------------------
    public BoundPopupMenu() {
        super();
    }

    //----------------------------------------------------------------
    public BoundPopupMenu(String label) {
        super(label);
    }

    //----------------------------------------------------------------
    protected JMenuItem createActionComponent(Action a) {
        JMenuItem item = super.createActionComponent(a);
        // One binder is added per created item, so adding the same Action twice registers two
        // binders on it.
        a.addPropertyChangeListener(new MenuItemBinder(this, item));
        return item;
    }

} // end of class BoundPopupMenu
