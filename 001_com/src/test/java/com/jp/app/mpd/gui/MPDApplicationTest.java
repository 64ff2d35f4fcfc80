package com.jp.app.mpd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.sun.net.httpserver.HttpServer;

import dev.kit.hud.HudFrame;
import dev.kit.hud.HudRootPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Task;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Starts the program as main does, then runs its account and send jobs against a local server. */
class MPDApplicationTest {
	static MPDApplication app;
	static HttpServer server;
	static final Map<String, Map<String, String>> requests = new HashMap<String, Map<String, String>>();

	@BeforeAll
	static void start() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("prefs").toString());
		MPDApplication.main(new String[0]);
		waitFor(() -> MPDApplication.getApp() != null && MPDApplication.getApp().getMainFrame().isShowing());
		app = MPDApplication.getApp();

		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			Map<String, String> fields = new HashMap<String, String>();
			for(String pair : read(exchange.getRequestBody()).split("&")){
				String[] field = pair.split("=", 2);
				fields.put(field[0], URLDecoder.decode(field[1], "UTF-8"));
			}
			String command = exchange.getRequestURI().getPath().substring(1);
			synchronized(requests){
				requests.put(command, fields);
			}
			String reply = "bad".equals(fields.get("token")) ? "ERROR token refused"
				: command.equals("login") ? "OK\nsession-1\nAlice" : "OK";
			byte[] bytes = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(command.equals("fail") ? 500 : 200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
		app.getServerStore().getSelected().setPort(server.getAddress().getPort());
	}

	@AfterAll
	static void stop(){
		if(server != null){
			server.stop(0);
		}
	}

	static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for(int c; (c = in.read()) >= 0; ){
			bytes.write(c);
		}
		return bytes.toString("UTF-8");
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		final boolean[] done = new boolean[1];
		for(int i = 0; i < 100 && !done[0]; i++){
			SwingUtilities.invokeAndWait(() -> {
				try {
					done[0] = condition.call();
				} catch(Exception e){
					throw new RuntimeException(e);
				}
			});
			if(!done[0]){
				Thread.sleep(100);
			}
		}
		assertTrue(done[0], "timed out");
	}

	static Component find(Container parent, Class<?> type){
		for(Component child : parent.getComponents()){
			Component found = type.isInstance(child) ? child : child instanceof Container ? find((Container) child, type) : null;
			if(found != null){
				return found;
			}
		}
		return null;
	}

	@Test
	void mainFrameIsTheHudFrameWithTitleAndContentPanes(){
		JFrame frame = app.getMainFrame();
		assertTrue(frame instanceof HudFrame);
		assertTrue(((HudRootPane) frame.getRootPane()).getContent() instanceof MPDFrameTilePane);
		assertNotNull(find(frame.getContentPane(), MPDFrameView$ContentPane.class));
	}

	@Test
	void loginSendAndLogout() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			app.setCurrentAccount(new Account("alice", "token-1"));
			app.resumeLogin(app.getLoginName(), app.getLoginPassword());
		});
		waitFor(() -> app.isLoggedIn());
		assertEquals("session-1", app.getPassword());
		assertEquals("Alice", app.getCurrentAccount().toString());
		assertEquals("token-1", requests.get("login").get("token"));

		Task task = app.createTextTask(null, "note", "hello");
		task.execute();
		task.get();
		assertEquals("hello", requests.get("text").get("text"));
		assertEquals("session-1", requests.get("text").get("password"));

		SwingUtilities.invokeAndWait(() -> app.logout());
		waitFor(() -> requests.containsKey("logout"));
		assertEquals("session-1", requests.get("logout").get("password"));
		assertFalse(app.isLoggedIn());
	}

	@Test
	void serverErrorsBecomeServiceExceptions(){
		ServerEntry entry = app.getServerStore().getSelected();
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("token", "bad");
		assertEquals("token refused", assertThrows(ServiceException.class, () -> entry.post("login", fields)).getMessage());
		assertThrows(ServiceException.class, () -> entry.post("fail", new HashMap<String, String>()));
	}
}
