package com.jp.app.mpd.gui.phone;

import java.awt.Component;
import java.util.List;

/**
 * Where contacts can be read from: an address book or a file to import.
 */
public interface SettingsBase {
	String getName();

	SourceType getSource();

	/**
	 * May fail with any exception, so callers must be ready for a source that cannot be set up.
	 */
	void init() throws Exception;

	void release();

	List<Folder> getFolders();

	List<Folder> chooseFolders(Component parent, List<Folder> selected);

	List<Contact> getContacts();

	List<Contact> getContacts(Folder folder);
}
