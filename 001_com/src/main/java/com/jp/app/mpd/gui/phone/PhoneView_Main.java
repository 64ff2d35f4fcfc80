package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.MPDApplication;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Main page of the phone view: the number field, which suggests recent numbers and contacts.
 */
public class PhoneView_Main extends JPanel
{
	protected PhonePopup edtPhoneDisplay = new PhonePopup();
	
	public PhoneView_Main()
	{
		super(new BorderLayout());
		add(edtPhoneDisplay, BorderLayout.NORTH);
		edtPhoneDisplay.setContacts(MPDApplication.getApp().getTaskStore());
		edtPhoneDisplay.setRecentPhoneNumbers(MPDApplication.getApp().getMessageStore());
	}
	
	/**
	 * Focuses the number field when the phone tab becomes active.
	 */
	public void setTabActive(boolean active)
	{
		if(active)
			SwingUtilities.invokeLater(new PhoneDisplayFocuser(this));
	}
	
	public void updateView()
	{
		edtPhoneDisplay.setContactsLoading(edtPhoneDisplay.getContacts().hasPendingChanges());
	}
}
