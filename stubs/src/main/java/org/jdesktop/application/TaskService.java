/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: runs tasks on a thread pool, blocking
 * input first where the task has an input blocker, and keeps the list of
 * running tasks (property "tasks").
 */
package org.jdesktop.application;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker.StateValue;

public class TaskService extends AbstractBean {
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final List<Task> tasks = new ArrayList<Task>();

	private final PropertyChangeListener stateListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent e) {
			if ("state".equals(e.getPropertyName()) && e.getNewValue() == StateValue.DONE) {
				Task task = (Task) e.getSource();
				task.removePropertyChangeListener(this);
				List<Task> old = getTasks();
				synchronized (tasks) {
					tasks.remove(task);
				}
				firePropertyChange("tasks", old, getTasks());
			}
		}
	};

	TaskService() {
	}

	/**
	 * A task executed twice is not refused here; the framework's TaskService throws
	 * IllegalArgumentException.
	 */
	public void execute(final Task task) {
		if (task == null) {
			throw new IllegalArgumentException("null task");
		}
		List<Task> old = getTasks();
		synchronized (tasks) {
			tasks.add(task);
		}
		task.addPropertyChangeListener(stateListener);
		firePropertyChange("tasks", old, getTasks());

		Runnable start = new Runnable() {
			public void run() {
				if (task.getInputBlocker() != null) {
					task.getInputBlocker().block();
				}
				executor.execute(task);
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			start.run();
		} else {
			SwingUtilities.invokeLater(start);
		}
	}

	/** The tasks executed and not yet done, oldest first. */
	public List<Task> getTasks() {
		synchronized (tasks) {
			return new ArrayList<Task>(tasks);
		}
	}
}
