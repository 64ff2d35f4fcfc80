package com.jp.app.mpd.gui.phone;

import java.util.List;

/**
 * Receives the contacts a source adds, changes or removes.
 */
public interface ContactListener {
	/**
	 * All three methods take a batch, so one load can be reported in one call.
	 */
	void addContacts(List<Contact> contacts);

	void notifyContactsChanged(List<Contact> contacts);

	void removeContacts(List<Contact> contacts);
}
