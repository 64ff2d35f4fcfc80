package com.jp.app.mpd.gui.phone;

/**
 * Clears the chosen suggestion once the text is typed over.
 */
class SelectionRefreshTask implements Runnable
{
	final PhonePopup popup;
	
	SelectionRefreshTask(PhonePopup p)
	{
		this.popup = p;
	}
	
	public void run()
	{
		// Leaves no suggestion chosen; with nothing selected this is harmless.
		popup.lstPhone.clearSelection();
	}
}
