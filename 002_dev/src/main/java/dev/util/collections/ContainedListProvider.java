package dev.util.collections;

import java.util.List;

/**
 * Supplies the list that a {@link BoundList} holds its elements in.
 */
public interface ContainedListProvider {
    /**
     * Asked only on the first access. A null result makes BoundList use a new ArrayList.
     */
    List getContainedList();
}
