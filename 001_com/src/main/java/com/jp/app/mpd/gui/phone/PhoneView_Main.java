package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.uikit.DialPad;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Main page of the phone view: the number field, which suggests recent numbers and contacts,
 * and the dial pad, whose keys type into it.
 */
public class PhoneView_Main extends JPanel implements ActionListener
{
	protected PhonePopup edtPhoneDisplay = new PhonePopup();
	protected DialPad dialPad = new DialPad(this);
	
	public PhoneView_Main()
	{
		super(new BorderLayout());
		add(edtPhoneDisplay, BorderLayout.NORTH);
		add(dialPad, BorderLayout.CENTER);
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
	
	public void actionPerformed(ActionEvent e)
	{
		edtPhoneDisplay.insertText(e.getActionCommand(), false);
	}
	
	public void updateView()
	{
		edtPhoneDisplay.setContactsLoading(edtPhoneDisplay.getContacts().hasPendingChanges());
	}
}
