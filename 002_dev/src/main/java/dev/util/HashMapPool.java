package dev.util;

import java.util.HashMap;

/**
 * A HashMap intended to be used as a pool or cache of objects.  The restriction is
 * that an object cannot be put into the pool unless
 * 1)  the object is not already there or
 * 2)  the same object is already in the pool (singleton list)
 * 3)  a particular object can be put into the pool multiple times, but it must
 * be removed an equal number of times.
 *
 * In other words, there is one and only one instance of a particular object in the pool.
 */
public class HashMapPool extends HashMap {
	/**
	 * HashMap used to track how many times an object has been "put" into the pool.
	 */
	protected HashMap fUsageMap = new HashMap(0);

	private static final String errorMessage = decode("");

	public HashMapPool() {
		super();
	}

	/**
	 * XORs each character with a repeating key.
	 */
	private static String decode(String encoded) {
		int[] key = { 14, 106, 112, 62, 96 };
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		return new String(chars).intern();
	}

	public synchronized void clear() {
		fUsageMap.clear();
		super.clear();
	}

	public synchronized Object put(Object key, Object value) {

		if (containsKey(key)) {
			if (get(key) == value)
				fUsageMap.put(key, new Integer(((Integer) fUsageMap.get(key)).intValue() + 1));
			else
				throw new IllegalArgumentException(errorMessage);
		} else {
			fUsageMap.put(key, new Integer(1));
			return super.put(key, value);
		}
		return value;

	}
	public synchronized Object remove(Object key) {

		if (containsKey(key)) {
			if (((Integer) fUsageMap.get(key)).intValue() == 1) {
				fUsageMap.remove(key);
				return super.remove(key);
			} else {
				fUsageMap.put(key, new Integer(((Integer) fUsageMap.get(key)).intValue() - 1));
				return get(key);
			}
		} else {
			return null;
		}
	}
}
