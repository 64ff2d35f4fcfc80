package dev.util;

/**
 * This class is capable of comparing itself to other PriorityHashMap$PriorityKeys
 */
class PriorityHashMap$PriorityKey {
	int priority;
	Object key;
	final PriorityHashMap owner;

	public PriorityHashMap$PriorityKey(PriorityHashMap owner, Object key, int priority) {
		this.owner = owner;
		this.priority = priority;
		this.key = key;
	} // end constructor

	public PriorityHashMap$PriorityKey(PriorityHashMap owner, Object key, Integer priority) {
		this(owner, key, priority.intValue());
	} // end constructor

	public int getPriority() {
		return priority;
	} // end method

	public Object getKey() {
		return key;
	} // end method

	public boolean equals(Object obj) {
		if (obj != null && obj instanceof PriorityHashMap$PriorityKey) {
			PriorityHashMap$PriorityKey test = (PriorityHashMap$PriorityKey) obj;
			if (test.getPriority() == this.getPriority())
				return test.getKey().equals(this.getKey());
		}
		return false;
	} // end method
}
