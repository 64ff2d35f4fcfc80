package dev.util.collections;

import java.util.Collection;

/**
 * Is told of the elements added to and removed from a {@link BoundList}.
 */
public interface ContainerListener {
    /**
     * Called after the change has passed the veto hooks. The owner is the BoundList that changed.
     */
    void elementAdded(Object element, Object owner);

    void elementRemoved(Object element, Object owner);

    void elementsAdded(Collection elements, Object owner);

    void elementsRemoved(Collection elements, Object owner);
}
