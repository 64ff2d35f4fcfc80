package dev.util;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Registration listeners by the class of the values they listen to. A registry serves the
 * components inside the component that holds it as its client property.
 */
public class ListenerRegistry {
    /**
     * Maps a value class to the list of its listeners; access is guarded by this instance's lock.
     */
    protected Map listeners = new HashMap();

    /**
     * Returns the registry held by the component or its nearest ancestor that holds one.
     * @return the registry, or <code>null</code> if none holds one
     */
    public static ListenerRegistry forComponent(Component c) {
        // Walks up the parent chain, so a registry on any ancestor serves all nested components;
        // the nearest one wins.
        for (; c != null; c = c.getParent()) {
            if (c instanceof JComponent) {
                // The client property key is the ListenerRegistry class object itself.
                Object registry = ((JComponent)c).getClientProperty(ListenerRegistry.class);
                if (registry instanceof ListenerRegistry) {
                    return (ListenerRegistry)registry;
                }
            }
        }
        return null;
    }

    /**
     * Keeps registration order. The same listener can be added twice and then needs two removals.
     */
    public synchronized void addListener(Class valueClass, RegistrationListener listener) {
        List list = (List)listeners.get(valueClass);
        if (list == null) {
            list = new ArrayList();
            listeners.put(valueClass, list);
        }
        list.add(listener);
    }

    public synchronized void removeListener(Class valueClass, RegistrationListener listener) {
        List list = (List)listeners.get(valueClass);
        if (list != null) {
            // Removes only the first occurrence. An emptied list stays in the map.
            list.remove(listener);
        }
    }
}
