package com.jp.app.mpd.gui.phone;

import static com.jp.app.mpd.gui.uikit.UiFixture.edt;
import static com.jp.app.mpd.gui.uikit.UiFixture.find;
import static com.jp.app.mpd.gui.uikit.UiFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.uikit.DialButton;
import com.jp.app.mpd.gui.uikit.UiFixture;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import server.StandInServer;

/** The phone view as the main frame shows it: sending the entered number, and the number field's popup. */
class PhoneViewTest {
	static MPDApplication app;
	static PhoneView view;
	static PhonePopup popup;

	@BeforeAll
	static void start() throws Exception {
		app = UiFixture.start();
		view = edt(() -> {
			find(app.getMainFrame().getContentPane(), AbstractButton.class, "Phone").doClick();
			return find(app.getMainFrame().getContentPane(), PhoneView.class, null);
		});
		popup = view.pnlMain.edtPhoneDisplay;
	}

	@Test
	void sentNumberArrivesAndIsThenAmongTheRecentNumbers() throws Exception {
		StandInServer server = new StandInServer(0);
		server.addAccount("erin", "t5", null);
		edt(() -> {
			app.getServerStore().getSelected().setPort(server.getPort());
			app.setAccount(new Account("erin", "t5"));
			app.startLogin("erin", "t5");
			popup.setTextSilently("");
			return null;
		});
		waitFor(() -> app.hasPassword());
		for (String key : new String[] { "5", "5", "5", "0", "1", "9", "9" })
			edt(() -> { find(view, DialButton.class, key).doClick(); return null; });
		JButton send = find(view, JButton.class, "send");
		waitFor(() -> "5550199".equals(popup.getPhoneText()) && send.isEnabled());
		edt(() -> { send.doClick(); return null; });
		waitFor(() -> server.getReceived().size() == 1 && app.getMessageStore().findByPhone("5550199") != null);
		assertEquals("5550199", server.getReceived().get(0).get("text"));

		edt(() -> { popup.setPhoneText("555"); return null; });
		waitFor(() -> popup.isPopupVisible() && popup.getRecentPhoneNumberCount() == 1);
		server.stop();
	}

	@Test
	void textTypedWhileThePopupIsOpenIsKeptWhenItCloses() throws Exception {
		edt(() -> {
			app.getTaskStore().addContact(ContactManagerTest.contact("Anna", "Berg", "0170 1", "anna@example.org"));
			popup.setPhoneText("an");
			return null;
		});
		waitFor(() -> popup.isPopupVisible());
		edt(() -> { popup.insertText("x", false); return null; });
		waitFor(() -> !popup.isPopupVisible());
		assertEquals("anx", edt(() -> popup.getPhoneText()));
	}
}
