/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers. Only the switch for the framework's
 * cut/copy/paste text actions is used; this stand-in installs no text actions,
 * which is what the program asks for by setting the flag to false.
 */
package org.jdesktop.application;

public class TextActions {
	public static boolean USE_TEXT_ACTIONS = true;

	private TextActions() {
	}
}
