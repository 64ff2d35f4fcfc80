package com.jp.app.mpd.gui.phone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ContactCsvImporterTest {
	@Test
	void readsTheRowsInTheDetectedEncoding(@TempDir File dir) throws IOException {
		File f = new File(dir, "contacts.csv");
		String csv = "Vorname,Nachname,Straße,Telefon\n"
				+ "Jürgen,Müller,Königstraße 5,\"+49 30, 123\"\n"
				+ "Zoë,Größer,Schloßallee 12,0301234\n"
				+ "Björn,Süßmann,Hauptstraße 1,0409876\n";
		Files.write(f.toPath(), csv.getBytes("ISO-8859-1"));
		List<List<String>> rows = new ContactCsvImporter().readRows(f);
		assertEquals(4, rows.size());
		assertEquals(Arrays.asList("Jürgen", "Müller", "Königstraße 5", "+49 30, 123"), rows.get(1));
	}

	@Test
	void anUnreadableFileGivesNoRows(@TempDir File dir) {
		assertTrue(new ContactCsvImporter().readRows(new File(dir, "missing.csv")).isEmpty());
	}
}
