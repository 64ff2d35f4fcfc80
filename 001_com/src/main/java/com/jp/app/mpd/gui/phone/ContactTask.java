package com.jp.app.mpd.gui.phone;

/**
 * An error or notice raised by a contact source, e.g. when the address book could not be read.
 */
public class ContactTask {
	protected final String title;
	protected final String message;
	/**
	 * Whether the task comes from an exception rather than a plain notice.
	 */
	protected final boolean withException;

	public ContactTask(String title, String message, boolean withException) {
		this.title = title;
		this.message = message;
		this.withException = withException;
	}
}
