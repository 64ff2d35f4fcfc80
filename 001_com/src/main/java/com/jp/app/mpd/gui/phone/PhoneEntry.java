package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.PhoneNormalizer;

import dev.util.IndexedPropertiesSupport;

/**
 * One phone number, e.g. a recently used one, with the time it was last used.
 */
public class PhoneEntry {
	public static final String PHONE_KEY = "phone";
	public static final String TIME_KEY = "time";
	/**
	 * Static, so times keep rising across all entries of this run. Two entries made in the same
	 * millisecond t get t and t+1.
	 */
	private static long lastTime = 0;

	protected String phone;
	protected long time;

	public PhoneEntry() {
	}

	public PhoneEntry(String phone) {
		this.phone = phone;
		// newer entries always get a later time, so they sort first
		this.time = lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
	}

	/**
	 * Strips the formatting from a number so that it can be used as a key.
	 * @return the cleaned number, or null if there is no number
	 */
	public static String cleanPhone(String phone) {
		String clean = PhoneNormalizer.normalize(phone);
		// An empty result maps to null, so callers only need to test for null.
		return clean.length() > 0 ? clean : null;
	}

	public String getPhone() {
		return phone;
	}

	public long getTime() {
		return time;
	}

	public void load(IndexedPropertiesSupport in) {
		phone = in.getProperty(PHONE_KEY);
		String t = in.getProperty(TIME_KEY);
		// Entries saved without a time load as 0 and so sort as the oldest.
		time = t != null && t.length() > 0 ? Long.parseLong(t) : 0;
	}

	public void save(IndexedPropertiesSupport out) {
		out.setProperty(PHONE_KEY, phone != null ? phone : "");
		out.setProperty(TIME_KEY, String.valueOf(time));
	}

	@Override
	public String toString() {
		return phone;
	}
}
