package com.jp.app.mpd.gui.phone;

/**
 * Refreshes the suggestions when the contacts change while the popup shows.
 */
class ContactsRefreshTask implements Runnable
{
	final PhonePopup popup;
	
	ContactsRefreshTask(PhonePopup p)
	{
		this.popup = p;
	}
	
	public void run()
	{
		// Uses the contacts as they are when the task runs, not when it was created.
		popup.refreshSuggestions();
	}
}
