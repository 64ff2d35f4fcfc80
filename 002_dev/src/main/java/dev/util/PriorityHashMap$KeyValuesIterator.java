package dev.util;

import java.util.Iterator;

/**
 * Iterates over a <code>set</code> of <code>PriorityKey</code>s
 * and yields the unwrapped key values.
 */
public class PriorityHashMap$KeyValuesIterator implements Iterator {
	public Object next() {
		return ((PriorityHashMap$PriorityKey) iterator.next()).getKey();
	} // end method

	public void remove() {
		iterator.remove();
	} // end method

	public boolean hasNext() {
		return iterator.hasNext();
	} // end method

	public PriorityHashMap$KeyValuesIterator(Iterator iterator) {
		this.iterator = iterator;
	} // end constructor

	private Iterator iterator;
}
