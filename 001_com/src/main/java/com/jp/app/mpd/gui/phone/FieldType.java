package com.jp.app.mpd.gui.phone;

/**
 * The kind of value a contact field holds.
 */
public enum FieldType {
	/**
	 * Declaration order matters: ContactHitComparator sorts fields of equal name by it.
	 */
	Phone, Email, Skype
}
