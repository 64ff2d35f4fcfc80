package com.jp.app.mpd.gui.phone;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the contacts of the contact sources into a ContactManager in the background.
 * The first run connects the address book source to the manager, so that its later
 * changes reach the manager too.
 */
public class ContactSyncThread extends Thread
{
	protected final ContactManager manager;
	protected final boolean forceReload;
	
	public ContactSyncThread(ContactManager manager, boolean forceReload)
	{
		this.manager = manager;
		this.forceReload = forceReload;
		// Daemon, so a sync still running does not keep the application from exiting.
		setDaemon(true);
	}
	
	@Override
	public void run()
	{
		List<ContactSource> sources;
		// The manager lock ensures that only one thread creates and registers the address book
		// source, even when several syncs start.
		synchronized(manager)
		{
			if(manager.sources == null)
			{
				ContactSource source = new AppleAddressBookSource();
				try
				{
					source.init();
				}
				catch(Exception e)
				{
					e.printStackTrace();
					// On failure sources stays null, so the next run tries again.
					return;
				}
				source.addListener(manager);
				source.addPropertyChangeListener(manager);
				source.addErrorListener(manager);
				manager.sources = new ArrayList<ContactSource>();
				manager.sources.add(source);
			}
			// The loop runs on a copy outside the lock, so loading does not hold the manager, and
			// later list changes are not seen.
			sources = new ArrayList<ContactSource>(manager.sources);
		}
		
		for(ContactSource source : sources)
		{
			List<Contact> contacts = source instanceof AppleAddressBookSource
					? ((AppleAddressBookSource)source).loadContacts(forceReload) : source.getContacts();
			// Old contacts of this source are removed before the new ones are added, so a reload
			// does not duplicate them.
			manager.removeContactsBySource(source.getSource(), false);
			manager.addContacts(contacts);
		}
	}
}
