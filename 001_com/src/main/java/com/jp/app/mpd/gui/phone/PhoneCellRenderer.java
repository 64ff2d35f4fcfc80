package com.jp.app.mpd.gui.phone;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the suggestions: recent numbers, numbers made of several parts, and contact fields
 * (with the contact's name and the field's label unless compact).
 */
class PhoneCellRenderer extends DefaultListCellRenderer
{
	final PhonePopup popup;
	final boolean compact;
	
	PhoneCellRenderer(PhonePopup p, boolean compactView)
	{
		this.popup = p;
		this.compact = compactView;
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		String text;
		if(value instanceof ContactHit && !compact)
		{
			ContactHit hit = (ContactHit)value;
			// Example: "Ann Lee  mobile 555 0101". Two spaces set off the name, and with no label
			// its trailing space is dropped too.
			text = hit.getDisplayName() + "  " + (hit.getFieldName() != null ? hit.getFieldName() + " " : "") + hit.getPhone();
		}
		else if(value instanceof List)
		{
			StringBuilder sb = new StringBuilder();
			// Parts are joined with nothing between them, each by its toString.
			for(Object part : (List)value)
				sb.append(part);
			text = sb.toString();
		}
		else
			text = String.valueOf(value);
		// The built text, not the value, goes to the superclass, so the label always shows a
		// string.
		return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
	}
}
