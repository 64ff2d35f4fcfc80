/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: an ActionMap holding one ApplicationAction
 * for each @Action method of an object, keyed by the action's name.
 */
package org.jdesktop.application;

import java.lang.reflect.Method;

import javax.swing.ActionMap;

public class ApplicationActionMap extends ActionMap {
	ApplicationActionMap(ApplicationContext context, Object target) {
		ResourceMap resourceMap = context.getResourceMap(target.getClass());
		ApplicationPlatform platform = context.getApplication().getApplicationPlatform();
		// Only public methods are taken here; SAF also takes non-public @Action methods.
		for (Method method : target.getClass().getMethods()) {
			Action annotation = method.getAnnotation(Action.class);
			if (annotation == null) {
				continue;
			}
			String name = annotation.name().length() > 0 ? annotation.name() : method.getName();
			ApplicationAction action = new ApplicationAction(context, resourceMap, target, method, name, annotation.block());
			put(name, action);
			if (annotation.kind() != ApplicationAction.Kind.NONE) {
				platform.installAction(annotation.kind(), action);
			}
		}
	}
}
