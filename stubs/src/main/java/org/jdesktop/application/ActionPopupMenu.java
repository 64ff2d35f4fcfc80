/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: a popup menu with an item for each
 * action of an action group; nested groups are set apart by separators.
 */
package org.jdesktop.application;

import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public class ActionPopupMenu extends JPopupMenu {
	public ActionPopupMenu() {
	}

	public ActionPopupMenu(ActionGroup group) {
		setActionGroup(group);
	}

	/** Replaces the menu's items by those of the group. */
	public void setActionGroup(ActionGroup group) {
		removeAll();
		addGroup(group);
		int last = getComponentCount() - 1;
		if (last >= 0 && getComponent(last) instanceof JSeparator) {
			remove(last);
		}
	}

	private void addGroup(ActionGroup group) {
		boolean separate = false;
		for (Object item : group.items) {
			if (item instanceof ActionGroup) {
				addSeparatorOnce();
				addGroup((ActionGroup) item);
				separate = true;
			} else if (item != null) {
				if (separate) {
					addSeparatorOnce();
					separate = false;
				}
				add((javax.swing.Action) item);
			}
		}
	}

	private void addSeparatorOnce() {
		int count = getComponentCount();
		if (count > 0 && !(getComponent(count - 1) instanceof JSeparator)) {
			addSeparator();
		}
	}
}
