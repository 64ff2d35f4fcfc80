/*
 * Single-method lookup that maps a file name to a MatchResult.
 */
package com.jp.app.mpd;

public interface MatchSource {
	MatchResult find(String filename);
}
