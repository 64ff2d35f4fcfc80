package com.jp.app.mpd.gui.phone;

/**
 * The roles a CSV column can be mapped to when contacts are imported.
 * Each role remembers the header spellings it was mapped from in the preferences.
 */
public enum ContactField {
	/**
	 * The second string holds the default header spellings: lower case, separated by commas with
	 * no spaces.
	 */
	FIRST_NAME("firstName", "first name,firstname,first,given name"),
	LAST_NAME("lastName", "last name,lastname,last,surname,family name"),
	NAME("name", "name,display name,full name"),
	PHONE("phone", "phone,telephone,mobile,cell,tel"),
	SKYPE("skype", "skype"),
	EMAIL("email", "email,e-mail,e-mail address,email address");

	protected final String propertyName;
	protected final String defaultHeaders;

	ContactField(String propertyName, String defaultHeaders) {
		this.propertyName = propertyName;
		this.defaultHeaders = defaultHeaders;
	}

	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * A null field throws NullPointerException.
	 */
	public static String getDefaultHeaders(ContactField field) {
		return field.defaultHeaders;
	}
}
