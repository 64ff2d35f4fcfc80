package dev.util;

import java.util.Comparator;

public class PriorityHashMap$CompareByPriority implements Comparator {
	public int compare(Object a, Object b) {
		if (a instanceof PriorityHashMap$PriorityKey && b instanceof PriorityHashMap$PriorityKey)
			// may need to deal with equality of PriorityKeys (same priority, same key, different parent)
			return (((PriorityHashMap$PriorityKey) a).getPriority() < (((PriorityHashMap$PriorityKey) b).getPriority())) ? 1
					: (a.equals(b)) ? 0 : (((PriorityHashMap$PriorityKey) a).getPriority() > (((PriorityHashMap$PriorityKey) b).getPriority())) ? -1
					// distinct keys of the same priority are ordered by their text, so that compare(b,a) is -compare(a,b)
					: String.valueOf(((PriorityHashMap$PriorityKey) a).getKey()).compareTo(String.valueOf(((PriorityHashMap$PriorityKey) b).getKey()));
		throw new IllegalArgumentException(
				PriorityHashMap$CompareByPriority.messages[0] + a.getClass().getName() + PriorityHashMap$CompareByPriority.messages[1]
						+ b.getClass().getName());
	} // end method

	public boolean equals(Object obj) {
		return false;
	} // end method

	protected PriorityHashMap$CompareByPriority() {
	} // end constructor

	private static final String[] messages = {
			"",
			"", };
}
