package com.jp.app.mpd.gui.phone;

/**
 * Builds a display name from a first and a last name.
 */
public class NameFormatter {
	public static String formatName(String first, String last, boolean lastNameFirst) {
		boolean hasFirst = first != null && first.trim().length() > 0;
		boolean hasLast = last != null && last.trim().length() > 0;
		if (hasFirst && hasLast)
			return lastNameFirst ? last.trim() + ", " + first.trim() : first.trim() + " " + last.trim();
		return hasFirst ? first.trim() : hasLast ? last.trim() : "";
	}
}
