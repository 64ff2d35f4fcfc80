package com.jp.app.mpd.gui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.jdesktop.application.InputBlockerFactory;
import org.jdesktop.application.Task;

/**
 * Makes the input blockers of blocking actions: while the task runs, a glass pane with a wait cursor
 * takes the main window's mouse input.
 */
public class AppInputBlockerFactory implements InputBlockerFactory {
	/**
	 * Task, scope and target are ignored: every blocker covers the main frame.
	 */
	public Task.InputBlocker createInputBlocker(Task task, Task.BlockingScope scope, Object target){
		return new GlassPaneBlocker();
	}

	static class GlassPaneBlocker implements Task.InputBlocker {
		/**
		 * An empty subclass, since JComponent is abstract.
		 */
		final JComponent blocker = new JComponent(){};
		Component previous;
		JFrame frame;

		GlassPaneBlocker(){
			// The empty listener makes the pane take mouse events, so they do not reach the
			// components below.
			blocker.addMouseListener(new MouseAdapter(){});
			blocker.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}

		/**
		 * Keeps the frame's glass pane to put back in unblock; unblock expects block to have run
		 * first.
		 */
		public void block(){
			frame = MPDApplication.getApp().getMainFrame();
			previous = frame.getGlassPane();
			frame.setGlassPane(blocker);
			blocker.setVisible(true);
		}

		public void unblock(){
			blocker.setVisible(false);
			frame.setGlassPane(previous);
		}
	}
}
