/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: an application with one main frame,
 * that of the FrameView given to show. Before a window is first shown it gets
 * the listener from createDefaultWindowListener and restoreSession is called on
 * it; at shutdown saveSession is called on each window shown, which is then
 * disposed.
 */
package org.jdesktop.application;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public abstract class SingleFrameApplication extends Application {
	private static final Logger logger = Logger.getLogger(SingleFrameApplication.class.getName());

	/** The name of the main frame, under which its session is kept. */
	static final String MAIN_FRAME_NAME = "mainFrame";

	private FrameView mainView;
	private final List<Window> shownWindows = new ArrayList<Window>();

	/** The main view; a plain FrameView until show is given one. */
	public FrameView getMainView() {
		if (mainView == null) {
			mainView = new FrameView(this);
		}
		return mainView;
	}

	public final JFrame getMainFrame() {
		return getMainView().getFrame();
	}

	/** Makes the view the main view and shows its frame as the main frame. */
	public void show(View view) {
		if (!(view instanceof FrameView)) {
			throw new IllegalArgumentException("not a FrameView: " + view);
		}
		mainView = (FrameView) view;
		JFrame frame = mainView.getFrame();
		frame.setName(MAIN_FRAME_NAME);
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		if (!shownWindows.contains(frame)) {
			// No resources are injected into the frame's components here, unlike SAF's show.
			frame.addWindowListener(createDefaultWindowListener());
			if (frame.getWidth() == 0 || frame.getHeight() == 0) {
				frame.pack();
			}
			// Does nothing unless overridden; SAF restores the window bounds from session storage.
			restoreSession(frame);
			shownWindows.add(frame);
		}
		frame.setVisible(true);
	}

	/** The main frame's window listener: closing the main frame ends the program. */
	protected WindowListener createDefaultWindowListener() {
		return new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				exit();
			}
		};
	}

	/** Keeps the window's state; the base application keeps none. */
	public void saveSession(Window window) {
	}

	/** Restores the state kept by saveSession; the base application keeps none. */
	protected void restoreSession(Container root) {
	}

	@Override
	protected void shutdown() {
		for (Window window : shownWindows) {
			try {
				saveSession(window);
			} catch (RuntimeException e) {
				logger.log(Level.WARNING, "cannot save session of " + window.getName(), e);
			}
			window.dispose();
		}
		super.shutdown();
	}
}
