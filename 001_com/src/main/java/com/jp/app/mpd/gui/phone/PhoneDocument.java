/*
 * Filters every insert into the number field before the text is stored.
 */
package com.jp.app.mpd.gui.phone;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of the number field: holds at most maxLength characters, on one line if asked.
 */
class PhoneDocument extends PlainDocument
{
	final PhonePopup popup;
	final int maxLength;
	final boolean singleLine;
	
	PhoneDocument(PhonePopup p, int max, boolean oneLine)
	{
		this.popup = p;
		this.maxLength = max;
		this.singleLine = oneLine;
	}
	
	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
	{
		if(str == null)
			return;
		// Line breaks become spaces, so pasted multi-line text stays on one line.
		if(singleLine)
			str = str.replace('\r', ' ').replace('\n', ' ');
		// Overlong input is cut, not rejected: with maxLength 20 and 18 characters held, only the
		// first 2 inserted characters are kept.
		int room = maxLength - getLength();
		if(room <= 0)
			return;
		super.insertString(offs, str.length() > room ? str.substring(0, room) : str, a);
	}
}
