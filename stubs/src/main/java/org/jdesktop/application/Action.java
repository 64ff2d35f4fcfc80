/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: marks a method that ApplicationContext.getActionMap
 * turns into an ApplicationAction.
 */
package org.jdesktop.application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Action {
	/** The action's name; the method's name when empty. */
	String name() default "";

	/** What a Task returned by the method blocks while it runs. */
	Task.BlockingScope block() default Task.BlockingScope.NONE;

	/** The platform menu entry (About, Preferences) that the action stands for. */
	ApplicationAction.Kind kind() default ApplicationAction.Kind.NONE;
}
