/*
 * Orders PhoneEntry objects by their recorded time only; any other object type fails the cast.
 */
package com.jp.app.mpd.gui.phone;

import java.util.Comparator;

/**
 * Sorts phone entries newest first.
 */
public class ContactEntryComparator implements Comparator
{
	public final static Comparator INSTANCE = new ContactEntryComparator();
	
	public int compare(Object o1, Object o2)
	{
		long t1 = ((PhoneEntry)o1).getTime(), t2 = ((PhoneEntry)o2).getTime();
		// A larger time ranks earlier: when t1 < t2 the result is 1, so the newer t2 sorts first.
		return t1 < t2 ? 1 : (t1 > t2 ? -1 : 0);
	}
}
