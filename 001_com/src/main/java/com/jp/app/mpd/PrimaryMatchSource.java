package com.jp.app.mpd;

/**
 * Matches file names against the configured name patterns.
 */
public class PrimaryMatchSource implements MatchSource {
	protected PatternConfig config = new PatternConfig();

	@Override
	public MatchResult find(String filename) {
		// Returns null, not a negative result, when no pattern matches; SecondaryMatchSource
		// always returns a result.
		return config.matchesAny(filename) ? new MatchResult(MatchType.Text, true) : null;
	}
}
