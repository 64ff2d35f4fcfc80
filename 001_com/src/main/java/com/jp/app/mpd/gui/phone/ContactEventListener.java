package com.jp.app.mpd.gui.phone;

/**
 * Receives the errors and notices of a contact source.
 */
public interface ContactEventListener {
	/**
	 * The source is passed along with the task, so one listener can serve several sources.
	 */
	void addPendingTask(ContactSource src, ContactTask task);
}
