/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: calls update() of each registered
 * Updatable on the event dispatch thread at a fixed interval.
 */
package org.jdesktop.application;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateThread extends Thread {
	private static final Logger logger = Logger.getLogger(UpdateThread.class.getName());

	/** Milliseconds between two rounds of updates. */
	static final long INTERVAL = 1000;

	private final List<Updatable> updatables = new CopyOnWriteArrayList<Updatable>();

	private final Runnable updateAll = new Runnable() {
		public void run() {
			for (Updatable updatable : updatables) {
				try {
					updatable.update();
				} catch (RuntimeException e) {
					logger.log(Level.WARNING, "update failed: " + updatable, e);
				}
			}
		}
	};

	UpdateThread() {
		super("UpdateThread");
		setDaemon(true);
	}

	public void addUpdatable(Updatable updatable) {
		updatables.add(updatable);
	}

	public void removeUpdatable(Updatable updatable) {
		updatables.remove(updatable);
	}

	@Override
	public void run() {
		try {
			while (!isInterrupted()) {
				Thread.sleep(INTERVAL);
				SwingUtilities.invokeAndWait(updateAll);
			}
		} catch (InterruptedException e) {
			// stopped at shutdown
		} catch (InvocationTargetException e) {
			logger.log(Level.SEVERE, "update thread stopped", e.getCause());
		}
	}
}
