/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: an Action that calls an @Action method
 * (with the ActionEvent where the method takes one). When the method returns a
 * Task, the task is run by the context's TaskService; a blocking action's task
 * gets its input blocker from the factory set with setInputBlockerFactory.
 * Texts come from the target's resources: <name>.Action.text (else the name),
 * <name>.Action.shortDescription, <name>.Action.icon, <name>.Action.accelerator.
 */
package org.jdesktop.application;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;

public class ApplicationAction extends AbstractAction {
	/** The platform menu entry an action stands for; NONE for an ordinary action. */
	public enum Kind {
		NONE, ABOUT, PREFERENCES
	}

	private static InputBlockerFactory inputBlockerFactory;

	public static void setInputBlockerFactory(InputBlockerFactory factory) {
		inputBlockerFactory = factory;
	}

	private final ApplicationContext context;
	private final Object target;
	private final Method method;
	private final Task.BlockingScope block;

	ApplicationAction(ApplicationContext context, ResourceMap resourceMap, Object target, Method method, String name, Task.BlockingScope block) {
		this.context = context;
		this.target = target;
		this.method = method;
		this.block = block;
		method.setAccessible(true);
		String text = resourceMap.getString(name + ".Action.text");
		putValue(NAME, text != null ? text : name);
		putValue(ACTION_COMMAND_KEY, name);
		putValue(SHORT_DESCRIPTION, resourceMap.getString(name + ".Action.shortDescription"));
		putValue(SMALL_ICON, resourceMap.getIcon(name + ".Action.icon"));
		putValue(ACCELERATOR_KEY, resourceMap.getKeyStroke(name + ".Action.accelerator"));
	}

	public void actionPerformed(ActionEvent e) {
		Object result;
		try {
			result = method.getParameterTypes().length == 1 ? method.invoke(target, e) : method.invoke(target);
		} catch (InvocationTargetException ex) {
			Throwable cause = ex.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException(cause);
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex);
		}
		if (result instanceof Task) {
			Task task = (Task) result;
			// With no factory set, a blocking action's task blocks nothing, unlike SAF's default
			// input blocker.
			if (block != Task.BlockingScope.NONE && task.getInputBlocker() == null && inputBlockerFactory != null) {
				task.setInputBlocker(inputBlockerFactory.createInputBlocker(task, block, e != null ? e.getSource() : null));
			}
			context.getTaskService().execute(task);
		}
	}
}
