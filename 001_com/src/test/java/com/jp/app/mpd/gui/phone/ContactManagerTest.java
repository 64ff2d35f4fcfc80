/*
 * Checks ContactManager. Contacts and speed dials are saved as JSON and read back. Contacts are
 * found by full name and by field label. Speed dial slots are set, found and cleared through the
 * static methods. Releasing must release every source. Most tests use the per-instance manager,
 * while the speed dial test takes the application's manager from UiFixture.start and checks the
 * static calls against it.
 */
package com.jp.app.mpd.gui.phone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jp.app.mpd.gui.uikit.UiFixture;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ContactManagerTest {
	/**
	 * JUnit creates a new instance for each test, so each test that uses this field gets an empty
	 * manager.
	 */
	private final ContactManager cm = new ContactManager();

	/**
	 * Builds a CSV-sourced contact with a "work" phone at field index 0 and a "home" e-mail at
	 * index 1.
	 */
	static Contact contact(String first, String last, String phone, String email) {
		Contact c = new Contact();
		c.setFirstName(first);
		c.setLastName(last);
		c.setSource(SourceType.FILE_CSV);
		c.addField(new ContactDetail("work", phone, FieldType.Phone));
		c.addField(new ContactDetail("home", email, FieldType.Email));
		return c;
	}

	@Test
	void contactsAndSpeedDialsAreSavedAsJsonAndLoadedBack(@TempDir File dir) throws IOException {
		Contact anna = contact("Anna", "Berg", "+1 (555) 123-4567", "anna@example.org");
		cm.getContacts(true).add(anna);
		// The contact added through getContacts(true) has no uid yet; assignMissingUids gives it
		// one and returns true because it did.
		assertTrue(cm.assignMissingUids());
		// Slot 2 refers to field index 1, the e-mail, so after loading getPhone on that slot
		// yields the e-mail address.
		cm.setSpeedDial(2, new ContactFieldRef(anna.getUID(), 1));
		File contacts = new File(dir, "contacts.json"), dials = new File(dir, "dials.json");
		cm.saveContacts(contacts);
		cm.saveSpeedDials(dials);

		ContactManager loaded = new ContactManager();
		try (Reader r = new FileReader(contacts)) {
			// Contacts are read from a Reader, while speed dials are loaded from the File.
			loaded.readContacts(r);
		}
		loaded.loadSpeedDials(dials);
		Contact c = loaded.getContactByUid(anna.getUID());
		assertEquals("Anna Berg", c.getDisplayName());
		assertEquals(SourceType.FILE_CSV, c.getSource());
		assertEquals(FieldType.Phone, c.getFields().get(0).getType());
		assertEquals("anna@example.org", loaded.getSpeedDialField(2).getPhone());
		// The loaded speed dial resolves to the same Contact the loaded manager holds for that
		// uid.
		assertSame(c, loaded.getSpeedDialField(2).getContact());
	}

	@Test
	void findsContactsByNameAndByFieldName() {
		Contact anna = contact("Anna", "Berg", "555 1234", "anna@example.org");
		cm.addContact(anna);
		cm.addContacts(Collections.singletonList(contact("Bob", "Ray", "555 9876", "bob@example.org")));
		// The whole name matches without regard to case, but the last name alone finds nothing.
		assertSame(anna, cm.findContactByName("ANNA berg"));
		assertNull(cm.findContactByName("Berg"));
		// "Home" matches the lower-case "home" label on both contacts, so labels are compared
		// without regard to case; no contact has a "mobile" label.
		assertEquals(2, cm.findContactsByFieldName("Home").size());
		assertTrue(cm.findContactsByFieldName("mobile").isEmpty());
	}

	@Test
	void speedDialsAreSetFoundAndCleared() throws Exception {
		ContactManager cm = UiFixture.start().getContactManager();
		Contact anna = contact("Anna", "Berg", "555 1234", "anna@example.org");
		Contact bob = contact("Bob", "Ray", "555 9876", "bob@example.org");
		cm.addContact(anna);
		cm.addContact(bob);
		ContactManager.setSpeedDialFor(1, anna, anna.getFields().get(0));
		ContactManager.setSpeedDialFor(9, bob, bob.getFields().get(1));
		assertEquals("555 1234", cm.getSpeedDialField(1).getPhone());
		assertSame(bob, cm.getSpeedDialField(9).getContact());
		// Only the exact contact and field pair finds slot 9; bob's phone has no slot, hence -1.
		assertEquals(9, ContactManager.findSpeedDialSlot(bob, bob.getFields().get(1)));
		assertEquals(-1, ContactManager.findSpeedDialSlot(bob, bob.getFields().get(0)));
		assertNull(cm.getSpeedDialField(5));

		// A slot of -1 clears anna's speed dial, while bob's slot 9 stays set.
		ContactManager.setSpeedDialFor(-1, anna, anna.getFields().get(0));
		assertNull(cm.getSpeedDial(1));
		assertNotNull(cm.getSpeedDial(9));
	}

	@Test
	void releaseReleasesEverySource() {
		List<ContactSource> released = new ArrayList<ContactSource>();
		// Two anonymous sources whose release records them, so the order of the calls can be
		// compared.
		cm.sources = new ArrayList<ContactSource>();
		for (int i = 0; i < 2; i++)
			cm.sources.add(new AppleAddressBookSource() {
				@Override
				public void release() {
					released.add(this);
				}
			});
		List<ContactSource> sources = new ArrayList<ContactSource>(cm.sources);
		cm.release();
		// release is called on each source in list order, and the list is then set to null.
		assertEquals(sources, released);
		assertNull(cm.sources);
	}
}
