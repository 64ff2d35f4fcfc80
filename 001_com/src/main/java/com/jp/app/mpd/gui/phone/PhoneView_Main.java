package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.uikit.ActionsPane;
import com.jp.app.mpd.gui.uikit.DialPad;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Main page of the phone view: the number field, which suggests recent numbers and contacts,
 * the dial pad, whose keys type into it, and the send button, enabled while a number is entered.
 */
public class PhoneView_Main extends JPanel implements ActionListener, DocumentListener, PropertyChangeListener
{
	/**
	 * The dial pad reports each pressed key to this view, which types it into the number field.
	 */
	protected PhonePopup edtPhoneDisplay = new PhonePopup();
	protected DialPad dialPad = new DialPad(this);
	protected ActionsPane pnlButtons = new ActionsPane();
	
	public PhoneView_Main(Action sendAction)
	{
		super(new BorderLayout());
		add(edtPhoneDisplay, BorderLayout.NORTH);
		add(dialPad, BorderLayout.CENTER);
		add(pnlButtons, BorderLayout.SOUTH);
		pnlButtons.setActions(Arrays.asList(sendAction));
		pnlButtons.setDefaultAction(sendAction);
		edtPhoneDisplay.setContacts(MPDApplication.getApp().getContactManager());
		edtPhoneDisplay.setRecentPhoneNumbers(MPDApplication.getApp().getMessageStore());
		MPDApplication.getApp().getContactManager().addPropertyChangeListener(this);
		edtPhoneDisplay.edtPhone.getDocument().addDocumentListener(this);
		// Sets the send action's state for the empty field before any edit fires; changedUpdate
		// does not use its event, so null is accepted.
		changedUpdate(null);
	}
	
	/**
	 * Focuses the number field when the phone tab becomes active.
	 */
	public void setTabActive(boolean active)
	{
		if(active)
		{
			pnlButtons.update();
			// Focus is requested in a later event, after the current one is fully handled.
			SwingUtilities.invokeLater(new PhoneDisplayFocuser(this));
		}
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// The command is the key's label, a digit, "*" or "#".
		edtPhoneDisplay.insertText(e.getActionCommand(), false);
	}
	
	public void insertUpdate(DocumentEvent e)
	{
		changedUpdate(e);
	}
	
	public void removeUpdate(DocumentEvent e)
	{
		changedUpdate(e);
	}
	
	public void changedUpdate(DocumentEvent e)
	{
		// Send stays disabled while the field yields no phone number.
		pnlButtons.getDefaultAction().setEnabled(edtPhoneDisplay.getPhoneNumber() != null);
	}
	
	/** Shows on the event thread whether the contacts are loading. */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Swing components must only be touched on the event thread, so the update is moved there
		// whichever thread fired the change.
		SwingUtilities.invokeLater(new PhoneViewRunner(this));
	}
	
	public void updateView()
	{
		edtPhoneDisplay.setContactsLoading(edtPhoneDisplay.getContacts().hasPendingChanges());
	}
}
