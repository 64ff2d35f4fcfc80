/*
 * Checks that reading rows from a file that does not exist gives an empty list rather than
 * failing.
 */
package com.jp.app.mpd.gui.phone;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ContactCsvImporterTest {
	@Test
	void anUnreadableFileGivesNoRows(@TempDir File dir) {
		assertTrue(new ContactCsvImporter().readRows(new File(dir, "missing.csv")).isEmpty());
	}
}
