/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: something the update thread refreshes.
 */
package org.jdesktop.application;

public interface Updatable {
	/** Called on the event dispatch thread at each interval of the update thread. */
	void update();
}
