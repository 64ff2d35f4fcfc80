/*
 * Checks that people in the native address book reach the contact manager. A ContactSyncThread run
 * on the test thread loads the book; later saves and removals in the book then show up in the
 * manager without another sync. A second sync replaces the Contact objects. The other two tests
 * change the book after init but before the first loadContacts and expect the load to include the
 * change. Each one releases its source and removes its person afterwards.
 */
package com.jp.app.mpd.gui.phone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jp.app.mpd.gui.uikit.UiFixture;

import corny.addressbook.NativeAddressBook;
import corny.addressbook.data.InstantMessenger;

import org.junit.jupiter.api.Test;

class AppleAddressBookSourceTest {
	@Test
	void addressBookPeopleAndTheirChangesReachTheContactManager() throws Exception {
		UiFixture.start();
		NativeAddressBook book = NativeAddressBook.instance();
		ContactManager cm = new ContactManager();
		// run() rather than start(), so the sync finishes before the next line.
		new ContactSyncThread(cm, true).run();
		assertEquals(1, cm.pendingTasks.size()); // the empty address book is reported

		corny.addressbook.data.Contact ada = new corny.addressbook.data.Contact("ab-1", "Ada", "Lovelace");
		ada.getPhone().add("mobile", "+44 20 7946 0018");
		ada.getEmail().add("work", "ada@example.org");
		ada.addInstantMessenger("skype", new InstantMessenger(InstantMessenger.Type.Skype, "ada.l"));
		book.saveContact(ada);
		// Found right after the save with no further sync, so changes in the book reach the
		// manager directly.
		Contact c = cm.getContactByUid("ab-1");
		assertTrue(cm.getContacts().contains(c));
		assertEquals("Ada Lovelace", c.getDisplayName());
		assertEquals(SourceType.APPLE_AB, c.getSource());
		// One phone, one e-mail and one messenger entry, in that order, so index 0 is the phone
		// labelled "mobile" and index 2 the messenger.
		assertEquals(3, c.getFields().size());
		assertEquals("mobile", c.getFields().get(0).getName());
		assertEquals(FieldType.Skype, c.getFields().get(2).getType());
		assertEquals("ada.l", c.getFields().get(2).getValue());

		// Saving the same uid updates the existing Contact object in place: a new name, and the
		// fields cleared because the new record has none.
		book.saveContact(new corny.addressbook.data.Contact("ab-1", "Ada", "King"));
		assertEquals("Ada King", c.getDisplayName());
		assertTrue(c.getFields().isEmpty());

		new ContactSyncThread(cm, true).run();
		// A new sync builds fresh Contact objects, yet the uid still maps to a single contact.
		assertNotSame(c, cm.getContactByUid("ab-1"));
		assertEquals(1, cm.getContacts().size());
		assertEquals("Ada King", cm.getContacts().get(0).getDisplayName());

		// Removing the person from the book also removes it from the list and from the uid lookup.
		book.removeContact("ab-1");
		assertTrue(cm.getContacts().isEmpty());
		assertNull(cm.getContactByUid("ab-1"));
	}

	@Test
	void aPersonAddedBeforeTheFirstLoadIsTakenByTheLoad() throws Exception {
		UiFixture.start();
		AppleAddressBookSource source = new AppleAddressBookSource();
		source.init();
		try {
			// Saved after init, before any load, so the load must return the person.
			NativeAddressBook.instance().saveContact(new corny.addressbook.data.Contact("ab-2", "Bo", "Ek"));
			assertEquals("Bo Ek", source.loadContacts(false).get(0).getDisplayName());
		} finally {
			source.release();
			NativeAddressBook.instance().removeContact("ab-2");
		}
	}

	@Test
	void aChangedPersonThatWasNotLoadedIsTakenByTheLoad() throws Exception {
		UiFixture.start();
		NativeAddressBook book = NativeAddressBook.instance();
		book.saveContact(new corny.addressbook.data.Contact("ab-3", "Cy", "Ek"));
		AppleAddressBookSource source = new AppleAddressBookSource();
		source.init();
		try {
			// The person existed before init and changed after it, without having been loaded; the
			// load must return the changed name.
			book.saveContact(new corny.addressbook.data.Contact("ab-3", "Cy", "Berg"));
			assertEquals("Cy Berg", source.loadContacts(false).get(0).getDisplayName());
		} finally {
			source.release();
			book.removeContact("ab-3");
		}
	}
}
