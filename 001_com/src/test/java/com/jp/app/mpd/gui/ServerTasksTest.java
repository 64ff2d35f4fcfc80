package com.jp.app.mpd.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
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
		assumeFalse(GraphicsEnvironment.isHeadless());
		server = new StandInServer(0);
		server.addAccount("alice", "token-1", "Alice");
		if(MPDApplication.getApp() == null){
			System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("prefs").toString());
			MPDApplication.main(new String[0]);
		}
		waitFor(() -> MPDApplication.getApp() != null && MPDApplication.getApp().getMainFrame().isShowing());
		app = MPDApplication.getApp();
		// the server list setting, as ServerStore keeps it: one HTTP entry on this machine at the stand-in's port
		Preferences node = app.getPrefsNode();
		node.putInt("servers", 1);
		node.put("protocol0", "HTTP");
		node.put("host0", "localhost");
		node.putInt("port0", server.getPort());
		node.putBoolean("selected0", true);
		SwingUtilities.invokeAndWait(() -> app.loadServers());
	}

	@AfterAll
	static void stop() throws Exception {
		if(server != null){
			// logs out first, so that no later test finds a session whose server is gone
			SwingUtilities.invokeAndWait(() -> { if(app.hasPassword()) app.logout(); });
			waitFor(() -> server.getSession("alice") == null);
			server.stop();
		}
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		AtomicReference<Boolean> done = new AtomicReference<Boolean>(false);
		for(int i = 0; i < 150 && !done.get(); i++){
			SwingUtilities.invokeAndWait(() -> {
				try {
					done.set(condition.call());
				} catch(Exception e){
					throw new RuntimeException(e);
				}
			});
			if(!done.get()){
				Thread.sleep(100);
			}
		}
		assertTrue(done.get(), "timed out");
	}

	static Account login(String token) throws Exception {
		Account account = new Account("alice", token);
		SwingUtilities.invokeAndWait(() -> {
			app.setAccount(account);
			app.startLogin(account.getUserId(), account.getToken());
		});
		return account;
	}

	static Object run(Task task) throws Exception {
		assertNotNull(task);
		SwingUtilities.invokeAndWait(() -> app.getContext().getTaskService().execute(task));
		return task.get(10, TimeUnit.SECONDS);
	}

	static Map<String, String> lastReceived(){
		List<Map<String, String>> items = server.getReceived();
		return items.get(items.size() - 1);
	}

	/** Waits for the message dialog the program shows, returns its text and presses its button. */
	static String closeMessage() throws Exception {
		StringBuilder text = new StringBuilder();
		List<AbstractButton> buttons = new ArrayList<AbstractButton>();
		waitFor(() -> {
			for(Window window : Window.getWindows()){
				if(window instanceof JDialog && window.isShowing()){
					collect(((JDialog) window).getContentPane(), text, buttons);
					buttons.get(0).doClick();
					return true;
				}
			}
			return false;
		});
		return text.toString();
	}

	static void collect(Container parent, StringBuilder text, List<AbstractButton> buttons){
		for(Component child : parent.getComponents()){
			if(child instanceof JLabel){
				text.append(((JLabel) child).getText()).append('\n');
			} else if(child instanceof AbstractButton){
				buttons.add((AbstractButton) child);
			} else if(child instanceof Container){
				collect((Container) child, text, buttons);
			}
		}
	}

	@Test
	void loginAndLogoutChangeTheAccount() throws Exception {
		Account account = login("token-1");
		waitFor(() -> app.hasPassword());
		assertEquals(server.getSession("alice"), account.getPassword());
		assertEquals("Alice", account.getDisplayName());

		SwingUtilities.invokeAndWait(() -> app.logout());
		assertNull(account.getPassword());
		assertNull(account.getToken());
		assertFalse(app.hasPassword());
		waitFor(() -> server.getSession("alice") == null);
	}

	@Test
	void eachSendTaskDeliversItsItem() throws Exception {
		login("token-1");
		waitFor(() -> app.hasPassword());
		File file = File.createTempFile("send", ".txt");
		file.deleteOnExit();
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
		assertEquals("secondaryfile", lastReceived().get("command"));
		assertEquals("again", lastReceived().get("text"));

		run(app.createUrlTask(null, "link", new URL("http://example.org/page")));
		assertEquals("url", lastReceived().get("command"));
		assertEquals("http://example.org/page", lastReceived().get("text"));
	}

	@Test
	void onlyOneSendRunsAtATime() throws Exception {
		login("token-1");
		waitFor(() -> app.hasPassword());
		Task first;
		synchronized(server){
			// the stand-in answers only once this lock is free, so the first send stays running
			first = app.createTextTask(null, "note", "first");
			SwingUtilities.invokeAndWait(() -> app.getContext().getTaskService().execute(first));
			waitFor(() -> TextTask.getActiveCount() == 1);
			assertNull(app.createTextTask(null, "note", "second"));
			assertNull(app.createUrlTask(null, "link", new URL("http://example.org/")));
		}
		first.get(10, TimeUnit.SECONDS);
		assertEquals("first", lastReceived().get("text"));
		assertNotNull(app.createTextTask(null, "note", "second"));
	}

	@Test
	void serverErrorReachesShowError() throws Exception {
		login("wrong-token");
		assertTrue(closeMessage().contains("wrong user or token"));
		assertFalse(app.hasPassword());
	}

	@Test
	void statusCheckShowsAnUnavailableService() throws Exception {
		server.setStatus(false, "down for maintenance");
		AtomicReference<Boolean> available = new AtomicReference<Boolean>();
		try {
			SwingUtilities.invokeLater(() -> available.set(app.checkServiceStatus(new MessageFormat("{0}: {1} {2}"), new Object[]{"service"})));
			String text = closeMessage();
			assertTrue(text.contains("service: 503 down for maintenance"), text);
			waitFor(() -> available.get() != null);
			assertFalse(available.get());
		} finally {
			server.setStatus(true, "OK");
		}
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
			SwingUtilities.invokeAndWait(() -> again.set(app.checkUpdate("9.9")));
			assertFalse(again.get());
		} finally {
			app.getPreferences().remove(MPDApplication.versionSeenKey);
		}
	}
}
