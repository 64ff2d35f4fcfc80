/*
 * Checks the extension filter on its own, then drives a file chooser field from end to end. A
 * button click opens a modal chooser. A polling helper finds that dialog from the test thread and
 * approves or cancels it on the event thread. The field's path and its path-change events are read
 * afterwards.
 */
package dev.gui.field;

import static org.junit.jupiter.api.Assertions.*;

import dev.gui.ExtensionFileFilter;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileChooserFieldTest {
	@TempDir
	File dir;

	@Test
	void filterAcceptsListedExtensionsAndFolders() {
		// The extensions come as one comma-separated string with a space and mixed case. The
		// checks show that matching ignores case, that a file named only png is refused, and that
		// folders pass.
		ExtensionFileFilter filter = new ExtensionFileFilter("Images", "png, JPG");
		assertTrue(filter.accept(new File(dir, "a.PNG")));
		assertTrue(filter.accept(new File(dir, "b.jpg")));
		assertFalse(filter.accept(new File(dir, "c.gif")));
		assertFalse(filter.accept(new File(dir, "png")));
		assertTrue(filter.accept(dir));
	}

	/** Finds the open file chooser, then approves the file or cancels. */
	static JFileChooser answer(final File file) throws Exception {
		// Polls up to 100 times at 50 ms, about five seconds, because the modal dialog opens on
		// the event thread some time after the click.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					// Takes the first component of the dialog's content pane as the chooser.
					final JFileChooser chooser = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							if (file != null) {
								chooser.setSelectedFile(file);
								chooser.approveSelection();
							} else {
								chooser.cancelSelection();
							}
						}
					});
					return chooser;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no file chooser shown");
	}

	@Test
	void buttonChoosesFileThroughFilteredDialog() throws Exception {
		final FileChooserField field = new FileChooserField();
		final JButton button = new JButton();
		final List<Object> paths = new ArrayList<Object>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JFrame frame = new JFrame();
				frame.add(field);
				field.setChooserButton(button);
				field.setFileFilters(new String[][] {{"Text", "txt"}});
				field.addPropertyChangeListener(FileChooserField.PATH_PROPERTY, e -> paths.add(e.getNewValue()));
				frame.pack();
				frame.setVisible(true);
			}
		});
		File chosen = new File(dir, "notes.txt");
		// Uses invokeLater and not invokeAndWait, because the click opens a modal dialog that
		// blocks its event task until it is answered. Waiting here would keep the test thread from
		// ever reaching the helper.
		SwingUtilities.invokeLater(button::doClick);
		JFileChooser chooser = answer(chosen);
		assertTrue(chooser.getFileFilter().accept(chosen));
		assertFalse(chooser.getFileFilter().accept(new File(dir, "notes.doc")));
		// An empty task drains the events queued by the approval, so the field has stored the path
		// before it is read.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(chosen.getAbsolutePath(), field.getPath());
		assertEquals(chosen.getAbsolutePath(), paths.get(paths.size() - 1));

		// cancelling keeps the path
		SwingUtilities.invokeLater(button::doClick);
		// A null file makes the helper cancel, and the field must keep the path chosen before.
		answer(null);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(chosen.getAbsolutePath(), field.getPath());
		SwingUtilities.getWindowAncestor(field).dispose();
	}
}
