package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.MPDApplication;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;

/**
 * The contacts window, owned by the main frame: switches the address book sync on or off
 * and imports contacts from a file. Each control shows the name of its source.
 */
public class ContactView extends JDialog implements ActionListener
{
	protected PhoneModule importModule = new PhoneSettings();
	/**
	 * This source is created only to supply the check box label.
	 */
	protected JCheckBox chkSync = new JCheckBox(new AppleAddressBookSource().getName());
	protected JButton btnImport = new JButton(importModule.getName());
	
	public ContactView(Frame owner)
	{
		super(owner);
		getContentPane().setLayout(new FlowLayout());
		getContentPane().add(chkSync);
		getContentPane().add(btnImport);
		btnImport.setEnabled(importModule.isEnabled());
		chkSync.addActionListener(this);
		btnImport.addActionListener(this);
		pack();
	}
	
	@Override
	public void setVisible(boolean visible)
	{
		if(visible)
			chkSync.setSelected(MPDApplication.getApp().isSync());
		super.setVisible(visible);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == chkSync)
			MPDApplication.getApp().setSync(chkSync.isSelected());
		else
			importContacts(importModule.createSettings());
	}
	
	/**
	 * Reads the contacts of a file into the contact list, in place of those read from such files before, and saves the list.
	 */
	public void importContacts(SettingsBase source)
	{
		List<Contact> imported = source.getContacts();
		// An empty read keeps the current contacts. Removing first would drop the earlier import
		// with nothing to replace it.
		if(imported.isEmpty())
			return;
		ContactManager manager = MPDApplication.getApp().getContactManager();
		// Only contacts of this file's source type are replaced. Contacts of other sources stay.
		manager.removeContactsBySource(source.getSource(), true);
		for(Contact c : imported)
			manager.addContact(c);
		MPDApplication.getApp().saveContactManager();
	}
}
