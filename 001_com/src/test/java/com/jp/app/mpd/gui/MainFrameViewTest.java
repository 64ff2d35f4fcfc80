package com.jp.app.mpd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jp.app.mpd.gui.file.FilePreview;
import com.jp.app.mpd.gui.options.OptionsView_About;
import com.jp.app.mpd.gui.options.OptionsView_Main;
import com.jp.app.mpd.gui.uikit.ToolToggleButton;
import com.jp.app.mpd.gui.uikit.UiFixture;

import dev.gui.field.FileChooserField;
import dev.kit.hud.HUDOptionPane;
import dev.kit.hud.TrayNotificationWindow;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The main window as the program shows it: its views, its title pane and its dialogs. */
class MainFrameViewTest {
	static MPDApplication app;
	static MainFrameView view;
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		app = UiFixture.start();
		view = (MainFrameView) app.getMainView();
	}

	static Object page(Runnable step) throws Exception {
		return UiFixture.edt(() -> {
			step.run();
			return view.getCurrentView() == view.optionsView ? view.optionsView.getCurrentView() : view.getCurrentView();
		});
	}

	static void click(String tool) {
		UiFixture.find(view.getComponent(), ToolToggleButton.class, tool).doClick();
	}

	@Test
	void showMethodsAndToolBarButtonsSwitchTheViews() throws Exception {
		assertTrue(page(app::about) instanceof OptionsView_About);
		assertTrue(page(() -> click("Options")) instanceof OptionsView_Main);
		assertEquals("login", ((javax.swing.JComponent) page(view::showAccount)).getName());
		assertSame(view.phoneView, page(() -> click("Phone")));
		assertTrue(UiFixture.edt(() -> view.phoneView.isShowing()));
		assertSame(view.fileView, page(view::showHome));
		assertTrue(page(view::showPreferences) instanceof OptionsView_Main);
		assertTrue(page(view::showNotes) instanceof OptionsView_Main);
		assertSame(view.fileView, page(() -> click("File")));
	}

	static JFileChooser chooser() {
		for (Window w : Window.getWindows()) {
			JFileChooser chooser = w.isShowing() ? UiFixture.find(w, JFileChooser.class, null) : null;
			if (chooser != null) {
				return chooser;
			}
		}
		return null;
	}

	@Test
	void runPreviewsTheClipboardAndCtrlRunPicksAFileForThePathField() throws Exception {
		File image = dir.resolve("run.png").toFile();
		ImageIO.write(new BufferedImage(33, 10, BufferedImage.TYPE_INT_RGB), "png", image);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new FileTransferable(image), null);
		Action run = UiFixture.edt(() -> app.getContext().getActionMap(view.titlePane).get("run"));
		assertSame(view.fileView, page(() -> {
			view.showPreferences();
			run.actionPerformed(new ActionEvent(view.titlePane.btnRun, ActionEvent.ACTION_PERFORMED, ""));
		}));
		assertEquals(33, (int) UiFixture.edt(() -> UiFixture.find(view.getComponent(), FilePreview.class, null).getPreviewImage().getIconWidth()));

		SwingUtilities.invokeLater(() -> run.actionPerformed(
				new ActionEvent(view.titlePane.btnRun, ActionEvent.ACTION_PERFORMED, "", ActionEvent.CTRL_MASK)));
		UiFixture.waitFor(() -> chooser() != null);
		UiFixture.edt(() -> {
			chooser().setSelectedFile(image);
			chooser().approveSelection();
			return null;
		});
		UiFixture.waitFor(() -> image.getPath().equals(UiFixture.find(view.getComponent(), FileChooserField.class, null).getPath()));
	}

	@Test
	void doubleClickOnTheTitleMinimisesButKeepsTheWindowWithoutATrayIcon() throws Exception {
		UiFixture.edt(() -> {
			view.titlePane.dispatchEvent(new MouseEvent(view.titlePane, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
			return null;
		});
		Thread.sleep(500);
		assertTrue(UiFixture.edt(() -> app.getMainFrame().isVisible()));
	}

	static JButton dialogButton(String key) {
		for (Window w : app.getMainFrame().getOwnedWindows()) {
			HUDOptionPane pane = w.isShowing() ? UiFixture.find(w, HUDOptionPane.class, null) : null;
			if (pane != null) {
				return UiFixture.find(pane, JButton.class, UIManager.getString(key));
			}
		}
		return null;
	}

	static void answer(String key) throws Exception {
		UiFixture.waitFor(() -> dialogButton(key) != null);
		UiFixture.edt(() -> {
			dialogButton(key).doClick();
			return null;
		});
		UiFixture.waitFor(() -> dialogButton(key) == null);
	}

	static Boolean confirm(String key) throws Exception {
		AtomicReference<Boolean> result = new AtomicReference<Boolean>();
		SwingUtilities.invokeLater(() -> result.set(MPDApplication.showConfirm("Sure?", "Remove it")));
		answer(key);
		UiFixture.waitFor(() -> result.get() != null);
		return result.get();
	}

	@Test
	void dialogsOpenOnTheMessageFrameAndConfirmReturnsTheAnswer() throws Exception {
		assertTrue(confirm("OptionPane.okButtonText"));
		assertFalse(confirm("OptionPane.cancelButtonText"));
		SwingUtilities.invokeLater(() -> MPDApplication.showError(null, "failed"));
		answer("OptionPane.okButtonText");
		SwingUtilities.invokeLater(() -> MPDApplication.showMessage("Note", "sent"));
		answer("OptionPane.okButtonText");
		UiFixture.edt(() -> {
			MPDApplication.showAccountMessage("Hello", "logged in", false);
			return null;
		});
		UiFixture.waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof TrayNotificationWindow && w.isShowing()) {
					return true;
				}
			}
			return false;
		});
	}
}
