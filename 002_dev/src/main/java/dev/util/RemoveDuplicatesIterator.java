package dev.util;

import java.util.HashSet;
import java.util.Iterator;

/**
 * FilterIterator that will filter
 * objects already returned (based on <code>equals</code>).
 */
public abstract class RemoveDuplicatesIterator extends FilterIterator implements Iterator
{
	/**
	 * Internal storage is done with a HashSet.
	 */
	private HashSet seen;

	/**
	 * An object used to stand in for null in the set of objects already seen.
	 */
	private static final Object nullSubstitute = new Object();
	
	/**
	 * A HashSet with default capacity is created to hold objects already processed.
	 */
	public RemoveDuplicatesIterator(Iterator someIterator)
	{
		this(someIterator,-1);
	}

	/**
	 * Capacity of the HashSet passed directly.
	 * @param capacity */
	public RemoveDuplicatesIterator(Iterator someIterator, int capacity)
	{
		super( someIterator );
		this.seen = (capacity > 0) ? new HashSet(capacity) : new HashSet();
	}

	protected boolean accept(Object objectToTest)
	{
		if (objectToTest == null) objectToTest = nullSubstitute;
		boolean acceptable = false;
		
		try
		{
			acceptable = (!seen.contains(objectToTest));
		}
		finally
		{
			seen.add(objectToTest);
		}
		
		return acceptable;
	}
}
