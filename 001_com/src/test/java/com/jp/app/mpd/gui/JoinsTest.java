/*
 * Drives the started program's joins on the event thread through UiFixture, against a server
 * started for one test account: queued work that runs after sign-in, dropped and clipboard files
 * that are sent, the drop zone window, the system options page, the close button and the session
 * bounds. All tests share one application and one server set up once. Each test that needs a
 * session signs in itself, and tests that change preferences remove those keys in a finally block.
 */
package com.jp.app.mpd.gui;

import static com.jp.app.mpd.gui.uikit.UiFixture.edt;
import static com.jp.app.mpd.gui.uikit.UiFixture.find;
import static com.jp.app.mpd.gui.uikit.UiFixture.login;
import static com.jp.app.mpd.gui.uikit.UiFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jp.app.mpd.gui.file.FilePreview;
import com.jp.app.mpd.gui.options.OptionsView_Main;
import com.jp.app.mpd.gui.options.OptionsView_System;
import com.jp.app.mpd.gui.uikit.UiFixture;

import dev.kit.hud.HudNotifications;
import dev.kit.hud.Side;
import dev.kit.hud.TrayNotificationManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JWindow;
import javax.swing.TransferHandler.TransferSupport;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import server.StandInServer;

/** The joins of the started program: deferred work, drops, the drop zone, system options, close and session. */
class JoinsTest {
	static MPDApplication app;
	static StandInServer server;

	@BeforeAll
	static void start() throws Exception {
		app = UiFixture.start();
		// The first two arguments are the same ones the tests later pass to login.
		server = ServerTasksTest.serve("bob", "token-2", "Bob");
	}

	@AfterAll
	static void stop(){
		server.stop();
	}

	/** The send view's preview text; on the event thread. */
	static String preview(){
		// Gives the tests the file that the send view currently shows, to compare with
		// File.getName().
		return find(app.getMainFrame().getContentPane(), FilePreview.class, null).getText();
	}

	static File tempFile(String name) throws Exception {
		File file = File.createTempFile(name, ".txt");
		// createTempFile adds a unique part to each name, which the name comparisons rely on; the
		// files are removed when the JVM exits.
		file.deleteOnExit();
		return file;
	}

	@Test
	void queuedArgumentAndRunnableRunAfterSignIn() throws Exception {
		File file = tempFile("queued");
		AtomicBoolean ran = new AtomicBoolean();
		edt(() -> {
			// Signing out first makes the queued work wait; otherwise a session left by an earlier
			// test could run it at once.
			if(app.hasPassword()) app.logout();
			app.enqueue(new OpenArgRunnable(app, file.getPath())); // as openLastArg does with the last argument
			app.queueRunnable(() -> ran.set(true));
			return null;
		});
		// A second, empty edt call lets event-thread work posted by the first call run before ran
		// is checked.
		edt(() -> null);
		assertFalse(ran.get());
		login("bob", "token-2");
		waitFor(() -> app.hasPassword());
		// Both the queued runnable and the queued file argument must have taken effect once
		// sign-in is done.
		waitFor(() -> ran.get() && file.getName().equals(preview()));
	}

	@Test
	void droppedFileIsSentToTheServer() throws Exception {
		login("bob", "token-2");
		waitFor(() -> app.hasPassword());
		File file = tempFile("dropped");
		JComponent target = (JComponent) app.getMainView().getComponent();
		Transferable html = new java.awt.datatransfer.StringSelection("x"){
			@Override
			public DataFlavor[] getTransferDataFlavors(){ return new DataFlavor[]{DataFlavor.allHtmlFlavor}; }
		};
		// The main view's handler refuses a transfer that offers only the HTML flavour and imports
		// a file transfer.
		assertFalse(edt(() -> target.getTransferHandler().canImport(new TransferSupport(target, html))));
		assertTrue(edt(() -> target.getTransferHandler().importData(new TransferSupport(target, new FileTransferable(file)))));
		edt(() -> { find(target, JButton.class, "send").doClick(); return null; });
		// Only the newest received entry is checked, because earlier tests may have left entries
		// before it.
		waitFor(() -> !server.getReceived().isEmpty() && file.getName().equals(server.getReceived().get(server.getReceived().size() - 1).get("file")));

		File copied = tempFile("copied"); // Run sends the clipboard at once
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new FileTransferable(copied), null);
		// No transfer is passed, so the file comes from the clipboard set just above.
		edt(() -> { app.handleTransfer(DocumentSource.RUN, null); return null; });
		waitFor(() -> copied.getName().equals(server.getReceived().get(server.getReceived().size() - 1).get("file")));
	}

	@Test
	void dropZoneShowsAfterSignInAtTheChosenSideAndHandsOnItsDrop() throws Exception {
		login("bob", "token-2");
		waitFor(() -> app.hasPassword());
		edt(() -> { app.setHudPosition(Side.Left); return null; });
		// Finds the drop zone as a showing JWindow exactly DropHost.WIDTH wide, and returns null
		// until that window appears.
		Callable<JWindow> zone = () -> {
			for(Window window : Window.getWindows()){
				if(window instanceof JWindow && window.isShowing() && window.getWidth() == dev.kit.hud.DropHost.WIDTH) return (JWindow) window;
			}
			return null;
		};
		try {
			waitFor(() -> zone.call() != null);
			Rectangle screen = edt(() -> zone.call().getGraphicsConfiguration().getBounds());
			// Side Left puts the window's x at the left edge of its screen's bounds, which need
			// not be zero when there are several screens.
			assertEquals(screen.x, (int) edt(() -> zone.call().getX()));
			File file = tempFile("zone");
			JComponent panel = (JComponent) edt(() -> zone.call().getContentPane());
			assertTrue(edt(() -> panel.getTransferHandler().importData(new TransferSupport(panel, new FileTransferable(file)))));
			waitFor(() -> file.getName().equals(preview()));
		} finally {
			// Restores the right side and removes the stored key, so the side chosen here is not
			// kept in the preferences.
			edt(() -> { app.setHudPosition(Side.Right); return null; });
			app.getPreferences().remove(MPDApplication.hudPositionKey);
		}
	}

	@Test
	void systemOptionsPageStoresItsSettingsAndActsOnThem() throws Exception {
		// Opens the preferences, then the system page from the main options page, and returns that
		// page; it touches Swing, so it is only called inside edt.
		Callable<OptionsView_System> page = () -> {
			app.mainView.showPreferences();
			find(app.getMainFrame().getContentPane(), OptionsView_Main.class, null).openSystemOptions();
			return find(app.getMainFrame().getContentPane(), OptionsView_System.class, null);
		};
		try {
			// Clearing the current provider first lets the check below show that the click
			// installed a provider again.
			HudNotifications.setCurrent(null);
			JCheckBox check = edt(() -> {
				JCheckBox c = find(page.call(), JCheckBox.class, "Tray notifications");
				c.doClick();
				return c;
			});
			// The application's setting follows the check box, whichever state the click left it
			// in.
			assertEquals(check.isSelected(), edt(app::isTrayNotify));
			// tray notifications set up again: the chosen provider, on Linux the TrayNotificationManager, takes the notifications posted
			assertEquals(TrayNotificationManager.getInstance(), HudNotifications.getCurrent());
			edt(() -> {
				List<Component> combos = components(page.call(), JComboBox.class);
				// Index 0 of the direct children is the shortcut choice and index 1 the drop zone
				// side, in the page's component order.
				JComboBox shortcut = (JComboBox) combos.get(0);
				shortcut.setSelectedIndex(1);
				assertEquals(shortcut.getSelectedItem(), app.getShortcut()); // the shortcut manager holds the chosen keys
				shortcut.setSelectedIndex(0);
				assertEquals(null, app.getShortcut());
				((JComboBox) combos.get(1)).setSelectedItem(Side.None);
				assertEquals(Side.None, app.getHudPosition());
				assertEquals(Side.None, app.getHudWindow().getSide()); // the drop zone follows
				((JComboBox) combos.get(1)).setSelectedItem(Side.Right);
				return null;
			});
		} finally {
			// Puts back the provider the program uses and removes the three keys, so these
			// settings do not carry into later tests.
			HudNotifications.setCurrent(TrayNotificationManager.getInstance());
			for(String key : new String[]{MPDApplication.trayNotifyKey, MPDApplication.shortcutKey, MPDApplication.hudPositionKey}){
				app.getPreferences().remove(key);
			}
		}
	}

	/**
	 * Searches direct children only, in container order; nested components are not visited.
	 */
	static List<Component> components(java.awt.Container parent, Class<?> type){
		List<Component> found = new ArrayList<Component>();
		for(Component child : parent.getComponents()){
			if(type.isInstance(child)) found.add(child);
		}
		return found;
	}

	@Test
	void closeButtonHidesOrIconifiesTheWindow() throws Exception {
		JFrame frame = app.getMainFrame();
		try {
			edt(() -> {
				find(frame.getRootPane(), MPDFrameTilePane.class, null).closeWindow();
				return null;
			});
			// hidden while the tray shows the program's icon; without one, iconified
			assertTrue(edt(() -> !frame.isVisible() || frame.getExtendedState() == JFrame.ICONIFIED));
		} finally {
			// Shows the frame again so later tests find it visible.
			edt(() -> { MPDApplication.setFrameVisible(true); return null; });
		}
	}

	@Test
	void theNextStartCentersTheWindowWhenTheStoredBoundsAreNoRectangle() throws Exception {
		Window frame = app.getMainFrame();
		JFrame next = new JFrame(); // the main frame of the next start, before it is shown
		// The frame gets the main frame's name so that restoring it reads the entry saved for the
		// main frame.
		next.setName(frame.getName());
		next.setBounds(300, 200, 700, 600);
		edt(() -> {
			app.saveSession(frame); // as closing and shutdown do; the visibility flag shares the bounds' key
			app.restoreSession(next); // as showing the frame does
			return null;
		});
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// The stored value is no usable rectangle, so the frame keeps its 700x600 size and is
		// centred; on a 1920x1080 screen that gives x=610 and y=240.
		assertEquals(new Rectangle((screen.width - 700) / 2, (screen.height - 600) / 2, 700, 600), next.getBounds());
	}
}
