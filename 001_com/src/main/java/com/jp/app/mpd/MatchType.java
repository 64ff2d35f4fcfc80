/*
 * Lists the kinds of match a match source reports; Text only.
 */
package com.jp.app.mpd;

public enum MatchType {
	Text
}
