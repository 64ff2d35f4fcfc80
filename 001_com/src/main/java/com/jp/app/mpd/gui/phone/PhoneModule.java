package com.jp.app.mpd.gui.phone;

/**
 * A kind of contact import that can be offered to the user.
 */
public interface PhoneModule {
	SettingsBase createSettings();

	String getName();

	/**
	 * When false, ContactView shows the import button disabled.
	 */
	boolean isEnabled();
}
