/*
 * Wraps a backing list so that each single or bulk add and remove first passes an overridable
 * before-hook that can veto it. An allowed change then bumps modCount and notifies the registered
 * ContainerListeners. The backing list is resolved lazily in getContainedList, and every read and
 * write here goes through that method. It uses the explicit list if there is one, else the
 * provider's list, else a new ArrayList. Listeners are copied to an array under the lock before
 * each notification, so a listener added during a notification is not told of the change in
 * progress.
 */
package dev.util.collections;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list over a replaceable contained list. Each change first asks the <code>before</code> hooks,
 * which may veto it, and is then told to the container listeners.
 */
public class BoundList extends AbstractList implements Serializable {
    protected List fContainedList;
    protected ContainedListProvider fProvider;
    /**
     * Transient, so registered listeners are not serialized with the list.
     */
    protected transient List fListeners = new ArrayList();

    public BoundList() {
        this(new ArrayList());
    }

    public BoundList(List containedList) {
        fContainedList = containedList;
    }

    public BoundList(ContainedListProvider provider) {
        fProvider = provider;
    }

    public List getContainedList() {
        if (fContainedList == null) {
            // With no provider, or with a provider that returns null, the list falls back to a new
            // empty ArrayList, so callers never get a null list.
            fContainedList = (fProvider != null) ? fProvider.getContainedList() : null;
            if (fContainedList == null) {
                fContainedList = new ArrayList();
            }
        }
        return fContainedList;
    }

    public void setContainedList(List list) {
        fContainedList = list;
        // Bumping modCount makes iterators opened over the previous list fail with
        // ConcurrentModificationException on their next step.
        modCount++;
    }

    public synchronized void addContainerListener(ContainerListener listener) {
        fListeners.add(listener);
    }

    protected synchronized ContainerListener[] getContainerListeners() {
        return (ContainerListener[])fListeners.toArray(new ContainerListener[fListeners.size()]);
    }

    protected boolean beforeAddElement(Object element) {
        return true;
    }

    protected boolean beforeRemoveElement(Object element) {
        return true;
    }

    protected boolean beforeAddElements(Collection elements) {
        return true;
    }

    protected boolean beforeRemoveElements(Collection elements) {
        return true;
    }

    public Object get(int index) {
        return getContainedList().get(index);
    }

    public int size() {
        return getContainedList().size();
    }

    public void add(int index, Object element) {
        if (beforeAddElement(element)) {
            getContainedList().add(index, element);
            // modCount changes only after the hook has allowed the add and the contained list has
            // taken the element.
            modCount++;
            ContainerListener[] l = getContainerListeners();
            for (int i = 0; i < l.length; i++) {
                l[i].elementAdded(element, this);
            }
        }
    }

    public Object remove(int index) {
        // The element is fetched before the veto check so the hook and the listeners see what sits
        // at index; an out-of-range index throws here before any hook runs.
        Object element = get(index);
        if (!beforeRemoveElement(element)) {
            // A vetoed removal leaves the list unchanged and returns null.
            return null;
        }
        getContainedList().remove(index);
        modCount++;
        ContainerListener[] l = getContainerListeners();
        for (int i = 0; i < l.length; i++) {
            l[i].elementRemoved(element, this);
        }
        return element;
    }

    public boolean addAll(Collection elements) {
        // An empty collection returns false without asking the hook or telling listeners.
        if (elements.isEmpty() || !beforeAddElements(elements)) {
            return false;
        }
        // The whole collection is appended at the end of the contained list, and listeners get it
        // in one elementsAdded call.
        getContainedList().addAll(elements);
        modCount++;
        ContainerListener[] l = getContainerListeners();
        for (int i = 0; i < l.length; i++) {
            l[i].elementsAdded(elements, this);
        }
        return true;
    }

    public boolean removeAll(Collection elements) {
        // If the contained list removes nothing, for example removing [x] from [a, b], the call
        // returns false and no listener is told.
        if (!beforeRemoveElements(elements) || !getContainedList().removeAll(elements)) {
            return false;
        }
        modCount++;
        ContainerListener[] l = getContainerListeners();
        for (int i = 0; i < l.length; i++) {
            // Listeners receive the argument collection as given: removing [a, x] from [a, b]
            // reports both a and x.
            l[i].elementsRemoved(elements, this);
        }
        return true;
    }
}
