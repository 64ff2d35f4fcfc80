/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: an ordered list of actions and
 * nested groups, shown by ActionPopupMenu.
 */
package org.jdesktop.application;

import java.util.ArrayList;
import java.util.List;

public class ActionGroup {
	/** javax.swing.Action and ActionGroup items, in order. */
	final List<Object> items = new ArrayList<Object>();

	public ActionGroup() {
	}

	public ActionGroup(javax.swing.Action[] actions) {
		for (javax.swing.Action action : actions) {
			add(action);
		}
	}

	public void add(javax.swing.Action action) {
		items.add(action);
	}

	public void add(ActionGroup group) {
		items.add(group);
	}
}
