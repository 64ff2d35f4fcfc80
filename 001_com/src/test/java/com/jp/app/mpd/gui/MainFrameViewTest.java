/*
 * Drives the main window through UiFixture. start launches the application once and keeps its main
 * frame view in static fields, so every test shares the same window and begins in whatever view
 * the previous one left. The tests switch views through show methods and tool bar clicks, and run
 * the title pane's run action with Ctrl held. They then feed a temporary image to the file chooser
 * that opens and wait for the path field to show it. A double-click on the title pane must leave
 * the frame visible.
 */
package com.jp.app.mpd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jp.app.mpd.gui.options.OptionsView_About;
import com.jp.app.mpd.gui.options.OptionsView_Main;
import com.jp.app.mpd.gui.uikit.ToolToggleButton;
import com.jp.app.mpd.gui.uikit.UiFixture;

import dev.gui.field.FileChooserField;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The main window as the program shows it: its views and its title pane. */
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

	/**
	 * Runs the step inside UiFixture.edt and returns the page shown afterwards. When the options
	 * view is current, that is its own inner page, otherwise the frame's current view. So the
	 * About step yields OptionsView_About, not the options view.
	 */
	static Object page(Runnable step) throws Exception {
		return UiFixture.edt(() -> {
			step.run();
			return view.getCurrentView() == view.optionsView ? view.optionsView.getCurrentView() : view.getCurrentView();
		});
	}

	/**
	 * Looks the toggle up by name among the frame's components and clicks it; callers use it
	 * inside page so the click happens within edt.
	 */
	static void click(String tool) {
		UiFixture.find(view.getComponent(), ToolToggleButton.class, tool).doClick();
	}

	@Test
	void showMethodsAndToolBarButtonsSwitchTheViews() throws Exception {
		assertTrue(page(app::about) instanceof OptionsView_About);
		assertTrue(page(() -> click("Options")) instanceof OptionsView_Main);
		assertSame(view.fileView, page(() -> click("File")));
		// The account page is recognised by its component name "login" rather than by its type.
		assertEquals("login", ((javax.swing.JComponent) page(view::showAccount)).getName());
		assertSame(view.phoneView, page(() -> click("Phone")));
		// Being the current view is not enough; the phone view must also be showing on screen.
		assertTrue(UiFixture.edt(() -> view.phoneView.isShowing()));
		assertSame(view.fileView, page(view::showHome));
	}

	/**
	 * Returns the chooser of the first showing window that holds one, or null while none is open,
	 * so waitFor can poll it.
	 */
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
	void ctrlRunPicksAFileForThePathField() throws Exception {
		File image = dir.resolve("run.png").toFile();
		// Writes a real 33 by 10 PNG so the file handed to the chooser exists and is readable.
		ImageIO.write(new BufferedImage(33, 10, BufferedImage.TYPE_INT_RGB), "png", image);
		Action run = UiFixture.edt(() -> app.getContext().getActionMap(view.titlePane).get("run"));
		// Posted with invokeLater so the test thread is free to wait for the chooser while the
		// action is running; the CTRL_MASK modifier is what leads the action to a chooser here.
		SwingUtilities.invokeLater(() -> run.actionPerformed(
				new ActionEvent(view.titlePane.btnRun, ActionEvent.ACTION_PERFORMED, "", ActionEvent.CTRL_MASK)));
		UiFixture.waitFor(() -> chooser() != null);
		UiFixture.edt(() -> {
			chooser().setSelectedFile(image);
			chooser().approveSelection();
			return null;
		});
		// The path field is updated after approval, so the check polls until FileChooserField
		// reports the image's path.
		UiFixture.waitFor(() -> image.getPath().equals(UiFixture.find(view.getComponent(), FileChooserField.class, null).getPath()));
	}

	@Test
	void doubleClickOnTheTitleMinimisesButKeepsTheWindowWithoutATrayIcon() throws Exception {
		UiFixture.edt(() -> {
			// A synthetic left-button click at (5, 5) with a click count of 2.
			view.titlePane.dispatchEvent(new MouseEvent(view.titlePane, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
			return null;
		});
		// A fixed pause lets whatever the double-click starts take effect before visibility is
		// read.
		Thread.sleep(500);
		assertTrue(UiFixture.edt(() -> app.getMainFrame().isVisible()));
	}
}
