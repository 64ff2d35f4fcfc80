package com.jp.app.mpd.gui.phone;

import java.beans.PropertyChangeListener;

/**
 * A source that keeps its contacts up to date: it reports changes to ContactListeners,
 * its loading state as a property change and its errors to ContactEventListeners.
 */
public interface ContactSource extends SettingsBase {
	void addListener(ContactListener listener);

	void removeListener(ContactListener listener);

	boolean isLoading();

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Errors arrive as ContactTasks on listeners kept apart from the contact-change listeners.
	 */
	void addErrorListener(ContactEventListener listener);

	void removeErrorListener(ContactEventListener listener);
}
