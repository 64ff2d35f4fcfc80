/*
 * Repaints the root pane's content component whenever its window gains or loses focus, so it is
 * redrawn for the new focus state; a null content is skipped.
 */
package dev.kit.hud;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusHandler implements WindowFocusListener {
	final HudRootPane owner;

	WindowFocusHandler(HudRootPane owner) {
		this.owner = owner;
	}

	public void windowGainedFocus(WindowEvent e) {
		if (owner.content != null) {
			owner.content.repaint();
		}
	}

	public void windowLostFocus(WindowEvent e) {
		if (owner.content != null) {
			owner.content.repaint();
		}
	}
}
