package com.jp.app.mpd;

/**
 * The version of this program with its build number.
 */
public class AppVersion extends VersionInfo {
	public static final String BUILD = "1";

	/**
	 * Appends the build to the version, e.g. "1.0" and build "1" give "1.0.1".
	 */
	public String getFullVersion() {
		return getVersion() + "." + BUILD;
	}
}
