/*
 * Unit tests of RecentContactStore's size limit, its order and its phone lookups; JUnit makes a
 * new instance, and so a new store, for each test.
 */
package com.jp.app.mpd.gui.phone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class RecentContactStoreTest {
	private final RecentContactStore store = new RecentContactStore();

	@Test
	void keepsTheNewest25NumbersNewestFirst() {
		// Adds 26 numbers ending 10 to 35; the oldest, ending 10, must be the one dropped.
		for (int i = 10; i < 36; i++)
			store.add(new PhoneEntry("030 1234 56" + i));
		assertEquals(RecentContactStore.MAX_SIZE, store.getContacts().size());
		assertEquals("030 1234 5635", store.getSorted().get(0).getPhone());
		assertNull(store.findByPhone("030 1234 5610"));
		assertNotNull(store.findByPhone("030 1234 5611"));
	}

	@Test
	void findsNumbersIgnoringFormattingAndByTheirLastSevenDigits() {
		store.add(new PhoneEntry("+1 (555) 123-4567"));
		assertNotNull(store.findByPhone("+1 555.123.4567"));
		// The suffix lookup compares the last seven digits, 1234567 here, whatever the spacing;
		// "999-4567" also has seven digits, but they are 9994567.
		assertNotNull(store.findByPhoneOrSuffix("123 45 67"));
		assertNull(store.findByPhoneOrSuffix("999-4567"));
	}

	@Test
	void filterListsEachNumberOnceThoughItHoldsSeveralOfTheTypedDigits() {
		store.add(new PhoneEntry("0966 13 37"));
		store.add(new PhoneEntry("0123 45"));
		assertEquals(2, store.filterByPhone("0966").size());
	}
}
