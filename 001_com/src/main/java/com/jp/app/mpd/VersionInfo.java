package com.jp.app.mpd;

/**
 * The version of this program.
 */
public class VersionInfo {
	public static final String VERSION = "1.0";

	/**
	 * AppVersion appends its build number to this.
	 */
	public String getVersion() {
		return VERSION;
	}
}
