package dev.util.collections;

import dev.util.HashedList;
import dev.util.HashedListStrategy;

import java.util.Iterator;
import java.util.List;

/**
 * A bound list whose elements can also be looked up by the key its strategy gives them.
 */
public class HashedBoundList extends BoundList implements HashedList {
    protected HashedListStrategy fHashedListStrategy;

    public HashedBoundList(List containedList, HashedListStrategy strategy) {
        super(containedList);
        fHashedListStrategy = strategy;
    }

    public HashedBoundList(ContainedListProvider provider, HashedListStrategy strategy) {
        super(provider);
        fHashedListStrategy = strategy;
    }

    public HashedBoundList(HashedListStrategy strategy) {
        super();
        fHashedListStrategy = strategy;
    }

    /**
     * @return the first element whose key equals the key, or <code>null</code>
     */
    public Object get(Object key) {
        // A linear scan in list order with no index, so the cost grows with the list size. With
        // duplicate keys the earliest element wins.
        for (Iterator i = getContainedList().iterator(); i.hasNext();) {
            Object o = i.next();
            Object k = fHashedListStrategy.getKeyForObject(o);
            // A null key matches elements whose key is null.
            if (k == null ? key == null : k.equals(key)) {
                return o;
            }
        }
        // A null result can also mean a null element matched.
        return null;
    }
}
