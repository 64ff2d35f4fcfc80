/*
 * An abstract panel that subscribes itself to a ListenerRegistry while it is displayable.
 * addNotify looks up the registry for this component and registers for each non-null class from
 * getListenedClasses, and removeNotify unregisters from that same cached registry and then clears
 * it. Subclasses supply getListenedClass and the added, removed and changed callbacks.
 */
package dev.gui.pane;

import dev.util.ListenerRegistry;
import dev.util.RegistrationListener;

import javax.swing.JPanel;

public abstract class RegistrationPanel extends JPanel implements RegistrationListener {
    protected ListenerRegistry registry;
    /**
     * A single slot that getListenedClasses overwrites on each call, so every caller gets the same
     * array.
     */
    protected Class[] listenedClasses = new Class[1];

    /**
     * Does a fresh lookup each time instead of returning the registry cached by addNotify.
     */
    public ListenerRegistry getRegistry() {
        return ListenerRegistry.forComponent(this);
    }

    protected void registerListeners(ListenerRegistry listenerRegistry) {
        Class[] classes = this.getListenedClasses();

        for (int i = 0; i < classes.length; ++i) {
            // Null entries are skipped, so a subclass whose getListenedClass returns null
            // registers nothing.
            if (classes[i] != null) {
                listenerRegistry.addListener(classes[i], this);
            }
        }

    }

    protected void unregisterListeners(ListenerRegistry listenerRegistry) {
        Class[] classes = this.getListenedClasses();

        for (int i = 0; i < classes.length; ++i) {
            if (classes[i] != null) {
                listenerRegistry.removeListener(classes[i], this);
            }
        }

    }

    @Override
    public void addNotify() {
        super.addNotify();
        // The registry is looked up each time the panel becomes displayable, so a panel moved to
        // another parent registers with whatever this lookup returns then.
        this.registry = ListenerRegistry.forComponent(this);
        if (this.registry != null) {
            this.registerListeners(this.registry);
        }

    }

    @Override
    public void removeNotify() {
        // Unregisters from the registry cached in addNotify, so removal goes to the same registry
        // the listeners were added to.
        if (this.registry != null) {
            this.unregisterListeners(this.registry);
        }

        this.registry = null;
        super.removeNotify();
    }

    protected abstract Class getListenedClass();

    protected Class[] getListenedClasses() {
        this.listenedClasses[0] = this.getListenedClass();
        return this.listenedClasses;
    }

    public abstract void onAdded(Object source, Object value);

    public abstract void onRemoved(Object source, Object value);

    public abstract void onChanged(Object source, Object value);
}
