package com.jp.app.mpd.gui.phone;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Closes the popup when the number field loses the focus for good.
 */
class PhoneFocusListener extends FocusAdapter
{
	final PhonePopup popup;
	
	PhoneFocusListener(PhonePopup p)
	{
		this.popup = p;
	}
	
	@Override
	public void focusLost(FocusEvent e)
	{
		// A temporary loss, or any loss while fRetainFocus is set, keeps the popup open.
		if(!e.isTemporary() && !popup.fRetainFocus)
			popup.hidePopup();
	}
}
