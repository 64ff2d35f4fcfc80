package com.jp.app.mpd.gui.phone;

/**
 * Closes the popup when no suggestion is left.
 */
class EmptyCheckTask implements Runnable
{
	final PhonePopup popup;
	
	EmptyCheckTask(PhonePopup p)
	{
		this.popup = p;
	}
	
	public void run()
	{
		// Checked when run, not when queued, so suggestions added in between keep the popup open.
		if(popup.getListSize() == 0)
			popup.hidePopup();
	}
}
