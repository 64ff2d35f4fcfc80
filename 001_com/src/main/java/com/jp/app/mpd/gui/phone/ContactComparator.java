package com.jp.app.mpd.gui.phone;

import dev.util.StringUtils;

import java.util.Comparator;

/**
 * Sorts contacts by last name, or by display name where there is no last name.
 */
public class ContactComparator implements Comparator
{
	public final static Comparator INSTANCE = new ContactComparator();
	
	public int compare(Object o1, Object o2)
	{
		Contact c1 = (Contact)o1, c2 = (Contact)o2;
		
		// One contact's last name may be compared with another's display name, e.g. "Smith"
		// against "Acme Ltd".
		String last1 = StringUtils.hasValue(c1.getLastName()) ? c1.getLastName() : c1.getDisplayName();
		String last2 = StringUtils.hasValue(c2.getLastName()) ? c2.getLastName() : c2.getDisplayName();
		
		// Equal keys fall back to the full display name. Both steps ignore case.
		int c = last1.compareToIgnoreCase(last2);
		return c != 0 ? c : c1.getDisplayName().compareToIgnoreCase(c2.getDisplayName());
	}
}
