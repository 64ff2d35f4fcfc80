/*
 * All tests share one app, view, popup and server, set up once in start, so contacts added and
 * numbers sent by one test stay for the others. start opens the Phone page and points the selected
 * server entry at the local server's port. It then logs in and waits for the password. Each test
 * sets the field text itself before it works with it.
 */
package com.jp.app.mpd.gui.phone;

import static com.jp.app.mpd.gui.uikit.UiFixture.edt;
import static com.jp.app.mpd.gui.uikit.UiFixture.find;
import static com.jp.app.mpd.gui.uikit.UiFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.uikit.DialButton;
import com.jp.app.mpd.gui.uikit.UiFixture;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import server.StandInServer;

/** The phone view as the main frame shows it: sending the entered number, and the number field's popup. */
class PhoneViewTest {
	static MPDApplication app;
	static PhoneView view;
	static PhonePopup popup;
	static StandInServer server;

	@BeforeAll
	static void start() throws Exception {
		app = UiFixture.start();
		view = edt(() -> {
			find(app.getMainFrame().getContentPane(), AbstractButton.class, "Phone").doClick();
			return find(app.getMainFrame().getContentPane(), PhoneView.class, null);
		});
		popup = view.pnlMain.edtPhoneDisplay;
		// Port 0 lets the system pick a free port, which getPort reads back.
		server = new StandInServer(0);
		server.addAccount("erin", "t5", null);
		// The port is set on the event thread and before the login below starts.
		edt(() -> { app.getServerStore().getSelected().setPort(server.getPort()); return null; });
		UiFixture.login("erin", "t5");
		waitFor(() -> app.hasPassword());
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	@Test
	void sentNumberArrivesAndIsThenAmongTheRecentNumbers() throws Exception {
		// Clears any number left in the field by an earlier test.
		edt(() -> { popup.setTextSilently(""); return null; });
		for (String key : new String[] { "5", "5", "5", "0", "1", "9", "9" })
			edt(() -> { find(view, DialButton.class, key).doClick(); return null; });
		JButton send = find(view, JButton.class, "send");
		// Waits until all dialled digits are in the field and the send button can be clicked.
		waitFor(() -> "5550199".equals(popup.getPhoneText()) && send.isEnabled());
		edt(() -> { send.doClick(); return null; });
		// The number shows up in the message store once the send is done; the last message the
		// server received must carry it as its text.
		waitFor(() -> app.getMessageStore().findByPhone("5550199") != null);
		assertEquals("5550199", server.getReceived().get(server.getReceived().size() - 1).get("text"));

		edt(() -> { popup.setPhoneText("555"); return null; });
		// The number just sent is now offered as a recent number for its first three digits.
		waitFor(() -> popup.isPopupVisible() && popup.getRecentPhoneNumberCount() == 1);
	}

	@Test
	void textTypedWhileTheListShowsIsKeptAndSent() throws Exception {
		edt(() -> {
			app.getContactManager().addContact(ContactManagerTest.contact("Anna", "Berg", "0170 1", "anna@example.org"));
			popup.setPhoneText("01");
			return null;
		});
		waitFor(() -> popup.isPopupVisible());
		// Adds "7" while the list is shown, so the field holds "017".
		edt(() -> { popup.insertText("7", false); return null; });
		waitFor(() -> popup.getListSize() == 1);
		// Escape closes the list but keeps the typed "017" rather than a suggestion.
		edt(() -> { PhonePopupTest.press(popup, KeyEvent.VK_ESCAPE); return null; });
		assertEquals("017", edt(() -> popup.getPhoneText()));
		edt(() -> { find(view, JButton.class, "send").doClick(); return null; });
		// The server may still hold messages from earlier tests, so only the last one is checked.
		waitFor(() -> server.getReceived().size() > 0 && "017".equals(server.getReceived().get(server.getReceived().size() - 1).get("text")));
	}

	@Test
	void aClickOnASuggestionTakesItAndKeepsTheFocusInTheField() throws Exception {
		edt(() -> {
			app.getContactManager().addContact(ContactManagerTest.contact("Ola", "Sund", "0460 2", "ola@example.org"));
			popup.setPhoneText("046");
			return null;
		});
		waitFor(() -> {
			// Focus is asked for on each poll, because the check needs the field to own it.
			popup.requestFocus();
			return popup.isPopupVisible() && popup.isFieldFocused() && popup.getListSize() == 1;
		});
		Rectangle row = edt(() -> popup.lstPhone.getCellBounds(0, 0));
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
			// Checked before the press and again before the release: the list must still be open
			// when the release arrives, or the click would have no row to land on.
			assertTrue(edt(() -> popup.isPopupVisible()), "the press closed the list");
			edt(() -> {
				popup.lstPhone.dispatchEvent(new MouseEvent(popup.lstPhone, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
						row.x + 5, row.y + 5, 1, false, MouseEvent.BUTTON1));
				return null;
			});
		}
		waitFor(() -> !popup.isPopupVisible());
		// The click took the contact's number and left focus in the number field.
		assertEquals("0460 2", edt(() -> popup.getPhoneText()));
		assertTrue(edt(() -> popup.isFieldFocused()));
	}

	@Test
	void aDialButtonIsMeasuredBeforeItIsShown() throws Exception {
		DialButton shown = find(view, DialButton.class, "5");
		// A DialButton that was built but never shown must report the same preferred size as the
		// one on screen.
		assertEquals(edt(() -> shown.getPreferredSize()), edt(() -> new DialButton("5", shown.getSymbols()).getPreferredSize()));
	}
}
