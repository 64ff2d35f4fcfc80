/*
 * Listens for container changes and repeats each added or removed element, or collection of
 * elements, on a second list. That target can be replaced at any time, and while it is null every
 * event is ignored. The owner argument is never used.
 */
package dev.util.collections;

import java.util.Collection;
import java.util.List;

/**
 * Implementation of ContainerListener that mirrors added and removed elements
 * into another list.
 */
public class SynchronizationController implements ContainerListener {

    protected List fListToSynchronize = null;


    public SynchronizationController(List listToSynchronize) {
        super();
        fListToSynchronize = listToSynchronize;
    }

    public List getListToSynchronize() {
        return fListToSynchronize;
    }

    public void setListToSynchronize(List listToSynchronize) {
        fListToSynchronize = listToSynchronize;
    }

    public void elementAdded(Object element, Object owner) {
        // A null target turns mirroring off without unregistering the listener.
        if (fListToSynchronize != null)
            fListToSynchronize.add(element);
    }

    public void elementRemoved(Object element, Object owner) {
        // List.remove removes only the first equal element, while removeAll below removes every
        // occurrence.
        if (fListToSynchronize != null)
            fListToSynchronize.remove(element);
    }

    public void elementsAdded(Collection elements, Object owner) {
        if (fListToSynchronize != null)
            fListToSynchronize.addAll(elements);
    }

    public void elementsRemoved(Collection elements, Object owner) {
        if (fListToSynchronize != null)
            fListToSynchronize.removeAll(elements);
    }

}
