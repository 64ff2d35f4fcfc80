/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: the application's resource maps,
 * action maps and task service.
 */
package org.jdesktop.application;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class ApplicationContext {
	private final Application application;
	private final Map<Class<?>, ResourceMap> resourceMaps = new HashMap<Class<?>, ResourceMap>();
	private final Map<Object, ApplicationActionMap> actionMaps = new IdentityHashMap<Object, ApplicationActionMap>();
	private final TaskService taskService = new TaskService();

	ApplicationContext(Application application) {
		this.application = application;
	}

	Application getApplication() {
		return application;
	}

	/** The resources of the application's class. */
	public ResourceMap getResourceMap() {
		return getResourceMap(application.getClass());
	}

	/** The resources of the class, falling back on the application's. */
	public synchronized ResourceMap getResourceMap(Class<?> type) {
		ResourceMap map = resourceMaps.get(type);
		if (map == null) {
			map = new ResourceMap(type == application.getClass() ? null : getResourceMap(), type);
			resourceMaps.put(type, map);
		}
		return map;
	}

	/** The actions of the object's @Action methods, made once per object. */
	public synchronized ApplicationActionMap getActionMap(Object target) {
		ApplicationActionMap map = actionMaps.get(target);
		if (map == null) {
			map = new ApplicationActionMap(this, target);
			actionMaps.put(target, map);
		}
		return map;
	}

	public TaskService getTaskService() {
		return taskService;
	}
}
