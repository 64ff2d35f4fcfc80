/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: makes the input blocker of a blocking
 * action's Task (set with ApplicationAction.setInputBlockerFactory).
 */
package org.jdesktop.application;

public interface InputBlockerFactory {
	/**
	 * @param task the task the action returned
	 * @param scope the action's blocking scope (never NONE)
	 * @param target the action's event source
	 */
	Task.InputBlocker createInputBlocker(Task task, Task.BlockingScope scope, Object target);
}
