/*
 * Holds a match type and a found flag, both fixed at construction.
 */
package com.jp.app.mpd;

public class MatchResult {
	private MatchType type;
	private boolean found;
	public static int counter=0;
	public MatchResult(MatchType t, boolean f) {
		type = t;
		found = f;
	}
	
	public MatchType getType() {
		return type;
	}
	public boolean getFound() {
		return found;
	}
}
