package com.jp.app.mpd.gui;

import static com.jp.app.mpd.gui.uikit.UiFixture.edt;
import static com.jp.app.mpd.gui.uikit.UiFixture.find;
import static com.jp.app.mpd.gui.uikit.UiFixture.login;
import static com.jp.app.mpd.gui.uikit.UiFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jp.app.mpd.gui.uikit.UiFixture;

import dev.kit.hud.HUDOptionPane;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Task;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import server.StandInServer;

/** The program's login, logout, send, status and version jobs against the server stand-in, reached through the server setting. */
class ServerTasksTest {
	static MPDApplication app;
	static StandInServer server;

	@BeforeAll
	static void start() throws Exception {
		app = UiFixture.start();
		server = serve("alice", "token-1", "Alice");
	}

	/** A server stand-in with the account, reached through the server list setting as ServerStore keeps it: one HTTP entry on this machine at its port. */
	static StandInServer serve(String user, String token, String name) throws Exception {
		StandInServer server = new StandInServer(0);
		server.addAccount(user, token, name);
		Preferences node = MPDApplication.getApp().getPrefsNode();
		// The count key gives one entry, and the entry's keys carry the index suffix 0.
		node.putInt("servers", 1);
		node.put("protocol0", "HTTP");
		node.put("host0", "localhost");
		node.putInt("port0", server.getPort());
		node.putBoolean("selected0", true);
		// loadServers rereads the list from the preferences node, so the entry written above takes
		// effect.
		edt(() -> { MPDApplication.getApp().loadServers(); return null; });
		return server;
	}

	@AfterAll
	static void stop() throws Exception {
		if(server != null){
			// logs out first, so that no later test finds a session whose server is gone
			SwingUtilities.invokeAndWait(() -> { if(app.hasPassword()) app.logout(); });
			// The server drops the session only after the logout reaches it, so this waits for
			// that before stopping.
			waitFor(() -> server.getSession("alice") == null);
			server.stop();
		}
	}

	/**
	 * Fails at once on a null task, as the creators return null when they refuse. Otherwise it
	 * executes the task on the event thread and blocks on get, which throws on a timeout after ten
	 * seconds or on a failed task.
	 */
	static Object run(Task task) throws Exception {
		assertNotNull(task);
		SwingUtilities.invokeAndWait(() -> app.getContext().getTaskService().execute(task));
		return task.get(10, TimeUnit.SECONDS);
	}

	static Map<String, String> lastReceived(){
		List<Map<String, String>> items = server.getReceived();
		return items.get(items.size() - 1);
	}

	/** Waits for the message the program shows, returns its text and presses its button. */
	static String closeMessage() throws Exception {
		// Yields the HUDOptionPane in the first showing window that holds one, or null.
		Callable<HUDOptionPane> pane = () -> {
			for(Window window : Window.getWindows()){
				HUDOptionPane found = window.isShowing() ? find(window, HUDOptionPane.class, null) : null;
				if(found != null) return found;
			}
			return null;
		};
		waitFor(() -> pane.call() != null);
		return edt(() -> {
			HUDOptionPane shown = pane.call();
			find(shown, JButton.class, null).doClick();
			// The text comes from the JLabel in the pane's BorderLayout centre; both casts rely on
			// that layout.
			return ((JLabel) ((BorderLayout) shown.getLayout()).getLayoutComponent(BorderLayout.CENTER)).getText();
		});
	}

	@Test
	void loginAndLogoutChangeTheAccount() throws Exception {
		Account account = login("alice", "token-1");
		waitFor(() -> app.hasPassword());
		// After login the account's password holds the session the server issued.
		assertEquals(server.getSession("alice"), account.getPassword());
		assertEquals("Alice", account.getDisplayName());

		SwingUtilities.invokeAndWait(() -> app.logout());
		// Logout clears both the password and the token on the same Account object.
		assertNull(account.getPassword());
		assertNull(account.getToken());
		assertFalse(app.hasPassword());
		waitFor(() -> server.getSession("alice") == null);
	}

	@Test
	void eachSendTaskDeliversItsItem() throws Exception {
		login("alice", "token-1");
		waitFor(() -> app.hasPassword());
		File file = File.createTempFile("send", ".txt");
		file.deleteOnExit();
		// The bytes are kept so the base64 "data" field on the server side can be compared byte
		// for byte.
		byte[] data = "file body".getBytes("UTF-8");
		Files.write(file.toPath(), data);

		run(app.createTextTask(null, "note", "hello"));
		assertEquals("text", lastReceived().get("command"));
		assertEquals("note", lastReceived().get("name"));
		assertEquals("hello", lastReceived().get("text"));

		run(app.createFileTask(null, "doc", file, "a file"));
		assertEquals("file", lastReceived().get("command"));
		assertEquals(file.getName(), lastReceived().get("file"));
		assertArrayEquals(data, Base64.getDecoder().decode(lastReceived().get("data")));

		run(app.createSecondaryFileTask(null, "doc", file, "again"));
		// The secondary file send carries its description in the "text" entry.
		assertEquals("secondaryfile", lastReceived().get("command"));
		assertEquals("again", lastReceived().get("text"));

		// A URL send puts the address in "text" as its string form.
		run(app.createUrlTask(null, "link", new URL("http://example.org/page")));
		assertEquals("url", lastReceived().get("command"));
		assertEquals("http://example.org/page", lastReceived().get("text"));
	}

	@Test
	void onlyOneSendRunsAtATime() throws Exception {
		login("alice", "token-1");
		waitFor(() -> app.hasPassword());
		Task first;
		synchronized(server){
			// the stand-in answers only once this lock is free, so the first send stays running
			first = app.createTextTask(null, "note", "first");
			SwingUtilities.invokeAndWait(() -> app.getContext().getTaskService().execute(first));
			// A second creation is tried only once the active count shows the first send still
			// running; it must then return null.
			waitFor(() -> TextTask.getActiveCount() == 1);
			assertNull(app.createTextTask(null, "note", "second"));
		}
		first.get(10, TimeUnit.SECONDS);
		assertEquals("first", lastReceived().get("text"));
		assertNotNull(app.createTextTask(null, "note", "second"));
	}

	@Test
	void serverErrorReachesShowError() throws Exception {
		login("alice", "wrong-token");
		assertTrue(closeMessage().contains("wrong user or token"));
		assertFalse(app.hasPassword());
	}

	@Test
	void statusCheckShowsAnUnavailableService() throws Exception {
		server.setStatus(false, "down for maintenance");
		AtomicReference<Boolean> available = new AtomicReference<Boolean>();
		try {
			// Posted with invokeLater because the call shows a message, and its boolean result is
			// captured in the AtomicReference. The pattern fills {0} with the argument "service"
			// and {1}, {2} with the status code and text, giving "service: 503 down for
			// maintenance".
			SwingUtilities.invokeLater(() -> available.set(app.checkServiceStatus(new MessageFormat("{0}: {1} {2}"), new Object[]{"service"})));
			String text = closeMessage();
			assertTrue(text.contains("service: 503 down for maintenance"), text);
			waitFor(() -> available.get() != null);
			assertFalse(available.get());
		} finally {
			// Restores the available status even when an assertion fails, so later tests see a
			// working service.
			server.setStatus(true, "OK");
		}
		// With the service back, the same call is made straight from the test thread and must
		// report true.
		assertTrue(app.checkServiceStatus(new MessageFormat("{0}: {1} {2}"), new Object[]{"service"}));
	}

	@Test
	void newerServerVersionIsNoticedOnce() throws Exception {
		server.setVersion("9.9");
		app.getPreferences().remove(MPDApplication.versionSeenKey);
		try {
			// the program's own check, as started with it: asks the server for its version and tells of a newer one
			SwingUtilities.invokeLater(new UpdateService());
			closeMessage();
			assertTrue(app.hasNewerVersion());
			AtomicReference<Boolean> again = new AtomicReference<Boolean>();
			// Once the newer version has been noticed, checkUpdate for the same 9.9 returns false,
			// so the notice is not repeated.
			SwingUtilities.invokeAndWait(() -> again.set(app.checkUpdate("9.9")));
			assertFalse(again.get());
		} finally {
			app.getPreferences().remove(MPDApplication.versionSeenKey);
		}
	}
}
