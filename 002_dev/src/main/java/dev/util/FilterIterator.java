/*
 * Looks ahead in the wrapped iterator. hasNext pulls elements until accept approves one and keeps
 * it, and next hands out that kept element.
 */
package dev.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator that returns only the elements of another iterator that {@link #accept(Object)} approves.
 */
public abstract class FilterIterator implements Iterator {
    protected Iterator fIterator;
    private Object next;
    private boolean hasNext;

    public FilterIterator(Iterator iterator) {
        fIterator = iterator;
    }

    protected abstract boolean accept(Object object);

    public boolean hasNext() {
        // Repeated hasNext calls don't advance the source, because the loop stops while an
        // approved element is waiting.
        while (!hasNext && fIterator.hasNext()) {
            Object o = fIterator.next();
            if (accept(o)) {
                next = o;
                hasNext = true;
            }
        }
        return hasNext;
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        hasNext = false;
        Object o = next;
        // Cleared so the iterator keeps no reference to the returned element.
        next = null;
        return o;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
