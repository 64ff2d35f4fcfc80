package com.jp.app.mpd.gui.phone;

import dev.util.StringUtils;

import java.util.Comparator;

/**
 * Sorts hits by last name or display name, then by phone, then by field type, label and value.
 * Unlike ContactComparator, names compare case-sensitively.
 */
public class ContactHitComparator implements Comparator
{
	public final static Comparator INSTANCE = new ContactHitComparator();
	
	public int compare(Object o1, Object o2)
	{
		ContactHit hit1 = (ContactHit)o1, hit2 = (ContactHit)o2;
		
		Contact c1 = hit1.getContact(), c2 = hit2.getContact();

		// If we have a last name for these contacts, use the last names.
		// If we don't have a last name, use the displayname.
		String last1 = ((c1 != null && StringUtils.hasValue(c1.getLastName())) ? c1.getLastName() : hit1.getDisplayName());
		String last2 = ((c2 != null && StringUtils.hasValue(c2.getLastName())) ? c2.getLastName() : hit2.getDisplayName());

		// We couldn't get 2 last names - sort by the actual phone number
		int c = (last1 == null || last2 == null ? hit1.getPhone().compareTo(hit2.getPhone()) : last1.compareTo(last2));
		if(Contact.shortCircuit) c = hit1.getPhone().compareTo(hit2.getPhone());
		
		// Still come out equal? Compare the fields
		if(c == 0 && c1 != null && c2 != null)
		{
			// Compare the field type names
			c = c == 0 ? hit1.getField().getType().compareTo(hit2.getField().getType()) : c;
			
			// If THATS equal, compare the field name.
			c = c == 0 ? hit1.getField().getName().compareTo(hit2.getField().getName()) : c;
			
			// OK, THAT'S even equal? Compare the raw values then
			c = c == 0 ? hit1.getField().getValue().compareTo(hit2.getField().getValue()) : c;
		}
		
		// Hits without a contact, e.g. loaded from the old file, are ordered only by name or phone
		// and can compare equal.
		return c;
	}
}
