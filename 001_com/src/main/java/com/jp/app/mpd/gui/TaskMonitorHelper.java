/*
 * Mirrors in the main frame's icon whether any TextTask send is running: refresh compares the
 * active-send count with the last state and, on a change, queues run on the event thread.
 */
package com.jp.app.mpd.gui;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Updatable;

/**
 * Shows in the main window's icon whether a send is running.
 */
public class TaskMonitorHelper implements Updatable, Runnable {
	protected final MPDApplication app;
	protected IconState state = IconState.NORMAL;

	public TaskMonitorHelper(MPDApplication app){
		this.app = app;
	}

	public void update(){
		refresh();
	}

	public void refresh(){
		IconState next = TextTask.getActiveCount() > 0 ? IconState.BUSY : IconState.NORMAL;
		// Only a change is queued, so repeated polls don't pile up icon swaps on the event queue.
		if(next != state){
			state = next;
			SwingUtilities.invokeLater(this);
		}
	}

	public void run(){
		JFrame frame = app.getMainFrame();
		ImageIcon icon = app.getIcon(state);
		if(frame != null && icon != null){
			frame.setIconImage(icon.getImage());
		}
	}
}
