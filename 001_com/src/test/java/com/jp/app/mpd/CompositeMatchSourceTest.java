/*
 * Checks that the composite source matches text file names by default. After the first source's
 * config loads extra key=pattern lines, it also matches the names those patterns cover.
 */
package com.jp.app.mpd;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class CompositeMatchSourceTest {
	@Test
	void fileNamesMatchTheConfiguredPatternsOrATextContentType() throws IOException {
		MatchSource composite = CompositeMatchSource.getInstance();
		assertTrue(composite.find("notes.txt").getFound());
		assertFalse(composite.find("photo.png").getFound());
		assertFalse(composite.find("build.gradle").getFound());

		PrimaryMatchSource primary = (PrimaryMatchSource) ((CompositeMatchSource) composite).sources.get(0);
		primary.config.loadStream(new ByteArrayInputStream("scripts=.*\\\\.(gradle|sh)\nreadme=README.*".getBytes("ISO-8859-1")));
		// The readme pattern accepts README.md but not build.gradle, which shows that patterns are
		// checked by their key.
		assertTrue(primary.config.matchesPattern("README.md", "readme"));
		assertFalse(primary.config.matchesPattern("build.gradle", "readme"));
		// After the load, build.gradle matches through the scripts pattern, while photo.png still
		// does not.
		assertTrue(composite.find("build.gradle").getFound());
		assertFalse(composite.find("photo.png").getFound());
	}
}
