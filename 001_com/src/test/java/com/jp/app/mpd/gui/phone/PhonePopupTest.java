/*
 * Tests the suggestion list of PhonePopup by sending it key, click and selection events on the
 * event thread. The first test builds its own frame around a new PhoneView, types on its dial
 * buttons and adds recent numbers through the app's message store. It then takes one suggestion
 * with Enter and backs out of another with Escape. The second test calls populateList directly on
 * a popup that has no contact manager.
 */
package com.jp.app.mpd.gui.phone;

import static com.jp.app.mpd.gui.uikit.UiFixture.edt;
import static com.jp.app.mpd.gui.uikit.UiFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.uikit.DialButton;
import com.jp.app.mpd.gui.uikit.UiFixture;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class PhonePopupTest {
	/**
	 * Sends a key press with no modifiers and no character straight to the number field, so the
	 * popup's key handling runs without real keyboard focus; callers run it on the event thread.
	 */
	static void press(PhonePopup popup, int key) {
		popup.edtPhone.dispatchEvent(new KeyEvent(popup.edtPhone, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	void suggestsRecentNumbersAndContactsAsDigitsOrANameAreTypedAndTakesTheChosenOne() throws Exception {
		MPDApplication app = UiFixture.start();
		JFrame frame = edt(() -> {
			app.getContactManager().addContact(ContactManagerTest.contact("Zora", "Quist", "0966 41 22", "zora@example.org"));
			app.getMessageStore().add(new PhoneEntry("0966 13 37"));
			app.getMessageStore().add(new PhoneEntry("0123 45"));
			JFrame f = new JFrame();
			f.add(new PhoneView());
			f.pack();
			f.setVisible(true);
			return f;
		});
		PhoneView view = (PhoneView) frame.getContentPane().getComponent(0);
		PhonePopup popup = view.pnlMain.edtPhoneDisplay;
		for (String key : new String[] { "0", "9", "6", "6" })
			edt(() -> { UiFixture.find(view, DialButton.class, key).doClick(); return null; });
		// The list counts as ready once it shows the typed digits with two rows; the checks below
		// expect row 0 to be the recent number and row 1 the contact.
		waitFor(() -> popup.isPopupVisible() && "0966".equals(popup.getPhoneText()) && popup.getListSize() == 2);
		assertEquals(1, popup.getRecentPhoneNumberCount());
		assertEquals("0966 13 37", edt(() -> {
			StringBuilder sb = new StringBuilder();
			// A recent-number row is a list of parts; joined in order they give the stored number.
			for (Object part : (List<?>) popup.lstPhone.getModel().getElementAt(0))
				sb.append(part);
			return sb.toString();
		}));
		ContactHit hit = (ContactHit) popup.lstPhone.getModel().getElementAt(1);
		assertEquals("Zora Quist", hit.getDisplayName());

		// Enter on the selected contact row closes the list and writes that contact's number into
		// the field.
		edt(() -> { popup.lstPhone.setSelectedIndex(1); press(popup, KeyEvent.VK_ENTER); return null; });
		assertFalse(popup.isPopupVisible());
		assertEquals("0966 41 22", popup.getPhoneText());

		edt(() -> { popup.edtPhone.setText("zor"); return null; });
		// With letters typed, no recent number is listed and both rows come from the contact.
		waitFor(() -> popup.isPopupVisible() && popup.getListSize() == 2 && popup.getRecentPhoneNumberCount() == 0);
		edt(() -> { popup.lstPhone.setSelectedIndex(1); return null; });
		// Selecting a row already puts its entry in the field, here an address with "@", before it
		// is taken.
		assertTrue(popup.getPhoneText().contains("@"));
		// Escape drops the previewed entry and brings back the text typed before it.
		edt(() -> { press(popup, KeyEvent.VK_ESCAPE); return null; });
		assertEquals("zor", popup.getPhoneText());
		edt(() -> { frame.dispose(); return null; });
	}

	@Test
	void suggestsRecentNumbersWithoutAContactManager() throws Exception {
		UiFixture.start();
		RecentContactStore recent = new RecentContactStore();
		recent.add(new PhoneEntry("0966 13 37"));
		PhonePopup popup = edt(() -> new PhonePopup());
		edt(() -> { popup.setRecentPhoneNumbers(recent); popup.populateList("0966"); return null; });
		assertEquals(1, popup.getListSize());

		// Setting a manager and then null leaves the popup without contacts, so letters match
		// nothing.
		edt(() -> { popup.setContacts(new ContactManager()); popup.setContacts(null); popup.populateList("zo"); return null; });
		assertEquals(0, popup.getListSize());
	}
}
