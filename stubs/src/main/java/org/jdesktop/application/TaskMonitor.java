/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: follows the context's TaskService.
 * The foreground task is the most recently executed task that is still running
 * (property "foregroundTask"); its property changes (progress, state)
 * are passed on to this monitor's listeners.
 */
package org.jdesktop.application;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

public class TaskMonitor extends AbstractBean {
	private final TaskService taskService;
	private Task foregroundTask;

	private final PropertyChangeListener taskListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent e) {
			firePropertyChange(e.getPropertyName(), e.getOldValue(), e.getNewValue());
		}
	};

	/**
	 * Only the default TaskService is followed; the framework's monitor follows every TaskService
	 * of the context.
	 */
	public TaskMonitor(ApplicationContext context) {
		taskService = context.getTaskService();
		taskService.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if ("tasks".equals(e.getPropertyName())) {
					List<Task> tasks = getTasks();
					setForegroundTask(tasks.isEmpty() ? null : tasks.get(tasks.size() - 1));
				}
			}
		});
	}

	public List<Task> getTasks() {
		return taskService.getTasks();
	}

	private void setForegroundTask(Task task) {
		Task old = foregroundTask;
		if (old == task) {
			return;
		}
		if (old != null) {
			old.removePropertyChangeListener(taskListener);
		}
		foregroundTask = task;
		if (task != null) {
			task.addPropertyChangeListener(taskListener);
		}
		firePropertyChange("foregroundTask", old, task);
	}
}
