/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: a view shown in a JFrame. A subclass
 * supplies its own frame with setFrame (before the view is shown) or by
 * overriding getFrame; otherwise a plain JFrame is made on first use.
 */
package org.jdesktop.application;

import javax.swing.JFrame;
import javax.swing.JRootPane;

public class FrameView extends View {
	private JFrame frame;

	public FrameView(Application application) {
		super(application);
	}

	public JFrame getFrame() {
		if (frame == null) {
			// No title or name here, unlike SAF's frame.
			frame = new JFrame();
		}
		return frame;
	}

	public void setFrame(JFrame frame) {
		if (frame == null) {
			throw new IllegalArgumentException("null frame");
		}
		JFrame old = this.frame;
		this.frame = frame;
		firePropertyChange("frame", old, frame);
	}

	@Override
	public JRootPane getRootPane() {
		return getFrame().getRootPane();
	}
}
