package com.jp.app.mpd.gui.phone;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter takes the chosen suggestion and closes the popup; Escape closes it and restores the typed text.
 */
class PhoneKeyListener extends KeyAdapter
{
	final PhonePopup popup;
	
	PhoneKeyListener(PhonePopup p)
	{
		this.popup = p;
	}
	
	@Override
	public void keyPressed(KeyEvent e)
	{
		// With the popup closed, Enter and Escape go on to the field unchanged.
		if(!popup.isPopupVisible())
			return;
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
			popup.fOriginalPhone = popup.getPhoneText();
		if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			popup.hidePopup();
			// Consumed so the key does not also act on the field or a default button.
			e.consume();
		}
	}
}
