/*
 * Drives the contact view window. The CSV test writes a file in ISO-8859-1 and runs importContacts
 * on its own thread, so the test thread can work the column mapping dialog meanwhile. It maps the
 * columns there, including one attempt without a usable column, and checks that the named row
 * becomes a contact. The sync test clicks the sync check box off and on and waits for the address
 * book contact to be reloaded as a new object. showing finds the first showing window of a given
 * class.
 */
package com.jp.app.mpd.gui.phone;

import static com.jp.app.mpd.gui.uikit.UiFixture.edt;
import static com.jp.app.mpd.gui.uikit.UiFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.uikit.UiFixture;

import corny.addressbook.NativeAddressBook;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ContactViewTest {
	/**
	 * Returns the first showing window of the given class, or null, so it can be polled with
	 * waitFor.
	 */
	private static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	@Test
	void aCsvFileImportedThroughTheMappingDialogReachesTheContactManager(@TempDir File dir) throws Exception {
		MPDApplication app = UiFixture.start();
		File f = new File(dir, "people.csv");
		// A header row, one row with a name and phone, and one row with only a phone.
		Files.write(f.toPath(), "Vorname,Nachname,Telefon\nJörg,Übel,030 555 01\n,,030 555 02\n".getBytes("ISO-8859-1"));
		// createSettings is expected to return a ContactCsvImporter here; otherwise the cast
		// throws.
		ContactCsvImporter importer = (ContactCsvImporter) new PhoneSettings().createSettings();
		importer.setSelectedFile(f);
		Thread importing = new Thread(() -> app.getContactView().importContacts(importer));
		importing.start();
		waitFor(() -> showing(ContactFieldDialog.class) != null);
		ContactFieldDialog dialog = showing(ContactFieldDialog.class);
		edt(() -> {
			// The table's rows are the file's columns: row 0 is mapped to first name, row 1 to
			// last name.
			dialog.tableModel.setValueAt(ContactField.FIRST_NAME, 0, ContactFieldDialog.COLUMN_TYPE);
			dialog.tableModel.setValueAt(ContactField.LAST_NAME, 1, ContactFieldDialog.COLUMN_TYPE);
			return null;
		});
		// without a phone, Skype or e-mail column the dialog shows an error and stays open
		SwingUtilities.invokeLater(() -> dialog.getRootPane().getDefaultButton().doClick());
		waitFor(() -> showing(dev.kit.hud.UndecoratedDialog.class) != null);
		edt(() -> { showing(dev.kit.hud.UndecoratedDialog.class).dispose(); return null; });
		assertTrue(dialog.isShowing());
		edt(() -> {
			// Mapping column 2 as a phone gives the import a usable field, so the default button
			// closes the dialog this time.
			dialog.tableModel.setValueAt(ContactField.PHONE, 2, ContactFieldDialog.COLUMN_TYPE);
			dialog.getRootPane().getDefaultButton().doClick();
			return null;
		});
		// Gives the import thread up to five seconds to finish; join does not fail on a timeout.
		importing.join(5000);

		Contact c = app.getContactManager().findContactByName("Jörg Übel", true);
		assertNotNull(c.getUID());
		assertEquals(SourceType.FILE_CSV, c.getSource());
		assertEquals("030 555 01", c.getFields().get(0).getValue());
		// The field takes the column header as its name.
		assertEquals("Telefon", c.getFields().get(0).getName());
		assertEquals(1, app.getContactManager().findContactsByFieldName("Telefon").size()); // the row without a name is skipped
	}

	@Test
	void syncSwitchedOffAndOnReloadsTheAddressBook() throws Exception {
		MPDApplication app = UiFixture.start();
		// Saved in the native address book while the application syncs, so the manager picks it up
		// without a call here.
		NativeAddressBook.instance().saveContact(new corny.addressbook.data.Contact("ab-3", "Cy", "Moss"));
		ContactManager cm = app.getContactManager();
		waitFor(() -> cm.getContactByUid("ab-3") != null);
		Contact before = cm.getContactByUid("ab-3");
		ContactView view = app.getContactView();
		// The first click switches sync off, the second back on.
		edt(() -> { view.setVisible(true); view.chkSync.doClick(); return null; });
		assertFalse(app.isSync());
		edt(() -> { view.chkSync.doClick(); view.setVisible(false); return null; });
		assertTrue(app.isSync());
		// Turning sync on again reloads the book, giving a new Contact object for the same uid.
		waitFor(() -> cm.getContactByUid("ab-3") != before && cm.getContactByUid("ab-3") != null);
		NativeAddressBook.instance().removeContact("ab-3");
	}
}
