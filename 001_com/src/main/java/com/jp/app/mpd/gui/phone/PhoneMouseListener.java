package com.jp.app.mpd.gui.phone;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on a suggestion takes it and closes the popup.
 */
class PhoneMouseListener extends MouseAdapter
{
	final PhonePopup popup;
	
	PhoneMouseListener(PhonePopup p)
	{
		this.popup = p;
	}
	
	@Override
	public void mouseReleased(MouseEvent e)
	{
		// -1 means no cell lies at the point, e.g. in an empty list. Such clicks are ignored.
		if(popup.lstPhone.locationToIndex(e.getPoint()) == -1)
			return;
		popup.fOriginalPhone = popup.getPhoneText();
		popup.hidePopup();
	}
}
