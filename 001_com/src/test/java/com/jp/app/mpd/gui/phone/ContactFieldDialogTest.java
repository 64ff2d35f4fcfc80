package com.jp.app.mpd.gui.phone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ContactFieldDialogTest {
	@Test
	void theFieldsChosenPerColumnBecomeTheMapping() {
		List<List<String>> rows = Arrays.asList(Arrays.asList("Who", "Tel", "Note"), Arrays.asList("Ann", "555", "x"),
				Arrays.asList("Bob", "777", "y"));
		List<ColumnMapping> mapping = new ArrayList<ColumnMapping>();
		mapping.add(new ColumnMapping(2, ContactField.EMAIL));
		ContactFieldDialog dialog = new ContactFieldDialog();
		try {
			dialog.load(rows, mapping);
			dialog.tableModel.setValueAt(ContactField.NAME, 0, ContactFieldDialog.COLUMN_TYPE);
			dialog.tableModel.setValueAt(ContactField.PHONE, 1, ContactFieldDialog.COLUMN_TYPE);
			dialog.tableModel.setValueAt(null, 2, ContactFieldDialog.COLUMN_TYPE);
			dialog.showNext();
			assertEquals("777", dialog.tableModel.getValueAt(1, ContactFieldDialog.COLUMN_VALUE));
			assertTrue(dialog.validateEntries());
			dialog.saveEntries(mapping);
		} finally {
			dialog.dispose();
		}
		assertEquals(2, mapping.size());
		assertSame(ContactField.PHONE, mapping.get(1).field);
		assertEquals(1, mapping.get(1).column);
	}
}
