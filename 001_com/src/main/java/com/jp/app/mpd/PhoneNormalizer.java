package com.jp.app.mpd;

/**
 * Strips the formatting from phone numbers so that they can be compared and searched.
 */
public class PhoneNormalizer {
	/** Characters that only format a number: separators and brackets. */
	protected static final String FORMAT_CHARS = "-./()[]";

	/**
	 * Removes whitespace and the format characters and keeps everything else, letters and "+"
	 * included; null gives "". Example: "(030) 123-45.67" gives "0301234567".
	 */
	public static String normalize(String phone) {
		if (phone == null)
			return "";
		StringBuilder sb = new StringBuilder(phone.length());
		for (int i = 0; i < phone.length(); i++) {
			char c = phone.charAt(i);
			if (!Character.isWhitespace(c) && FORMAT_CHARS.indexOf(c) == -1)
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Normalizes a search pattern the same way as the numbers it is matched against.
	 * @return the normalized pattern, or null if there is none
	 */
	public static String normalizePattern(String pattern, boolean lowerCase) {
		if (pattern == null)
			return null;
		String ret = normalize(pattern);
		// Lower-casing only changes letters; digits and the kept symbols stay as they are.
		return lowerCase ? ret.toLowerCase() : ret;
	}
}
