package com.jp.app.mpd;

import java.net.URLConnection;

/**
 * Matches file names whose content type, guessed from the name, is text.
 */
public class SecondaryMatchSource implements MatchSource {
	@Override
	public MatchResult find(String filename) {
		// Guessed from the name alone; the file is not read, and an unknown extension gives null,
		// which counts as no match.
		String type = URLConnection.guessContentTypeFromName(filename);
		return new MatchResult(MatchType.Text, type != null && type.startsWith("text/"));
	}
}
