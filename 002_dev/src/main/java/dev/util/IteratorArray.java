package dev.util;

import java.util.Iterator;

/**
 * This iterator provides forward-only iteration over an array of objects.  However,
 * at any time during iteration, an object may be removed from the array by calling
 * remove().  This causes the subsequent objects to be shifted down in order
 * to maintain a contiguous list.  This means that removals are O(n).
 */

public class IteratorArray implements Iterator {
	private Object[] items = null;
	private int position = 0;

public IteratorArray(Object[] array) {
	super();
	items = array;
}

public boolean hasNext() {
	return items != null && position < items.length;
}

public Object next() {
	return items[position++];
}

public void remove() {

	if (hasNext()) {
		int length = items.length - position;
		System.arraycopy(items, position, items, position - 1, length);
	}
	int length = items.length - 1;
	Object[] newItems = new Object[length];
	if (length > 0)
		System.arraycopy(items, 0, newItems, 0, length);
	items = newItems;
	position--;
}
}
