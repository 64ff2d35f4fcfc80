/*
 * Checks the main frame's file view. start shows the home view and keeps it as a FileView for all
 * tests. drop hands a file to the application as a drag-and-drop transfer, and the tests wait for
 * the preview to show it, either as an image or by its name. Other tests apply and revert the file
 * name pattern through the page's buttons, build a main page without an owner, and paint a scaled
 * preview icon into a plain Graphics2D.
 */
package com.jp.app.mpd.gui.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jp.app.mpd.gui.DocumentSource;
import com.jp.app.mpd.gui.FileTransferable;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MainFrameView;
import com.jp.app.mpd.gui.uikit.UiFixture;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The file view as the main frame shows it: its preview and its options page. */
class FileViewTest {
    static MPDApplication app;
    static FileView view;
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        app = UiFixture.start();
        // showHome runs first because the current view is a FileView only after it.
        view = UiFixture.edt(() -> {
            ((MainFrameView) app.getMainView()).showHome();
            return (FileView) ((MainFrameView) app.getMainView()).getCurrentView();
        });
    }

    /**
     * Wraps the file in a FileTransferable and passes it with DocumentSource.DRAG_DROP, as a drop
     * onto the window would.
     */
    static void drop(File file) throws Exception {
        UiFixture.edt(() -> {
            app.handleTransfer(DocumentSource.DRAG_DROP, new FileTransferable(file));
            return null;
        });
    }

    @Test
    void droppedImageIsPreviewedAndOtherFilesByName() throws Exception {
        File image = dir.resolve("photo.png").toFile();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);
        drop(image);
        // The preview is set after the drop is handled, so this polls until an image is present.
        UiFixture.waitFor(() -> view.fMain.getPreview().getPreviewImage() != null);
        // The preview keeps the image's own 40 by 30 size.
        assertEquals(40, (int) UiFixture.edt(() -> view.fMain.getPreview().getPreviewImage().getIconWidth()));
        assertEquals(30, (int) UiFixture.edt(() -> view.fMain.getPreview().getPreviewImage().getIconHeight()));

        File text = Files.write(dir.resolve("notes.txt"), "no image".getBytes()).toFile();
        drop(text);
        // A file that is not an image is shown by its name, and the earlier image is cleared.
        UiFixture.waitFor(() -> "notes.txt".equals(view.fMain.getPreview().getText()));
        assertNull(UiFixture.edt(() -> view.fMain.getPreview().getPreviewImage()));
    }

    @Test
    void filePatternIsKeptThroughApplyAndRevert() throws Exception {
        UiFixture.edt(() -> {
            view.fOptions.edtFilePattern.setText("copy of {0}");
            // Apply stores the edited field into the view's file pattern.
            UiFixture.find(view.getComponent(), JButton.class, "Apply").doClick();
            return null;
        });
        assertEquals("copy of {0}", view.getFilePattern());

        UiFixture.edt(() -> {
            view.fOptions.edtFilePattern.setText("unsaved");
            // Revert discards the unapplied "unsaved" and puts back the last applied pattern, in
            // both the field and the view.
            UiFixture.find(view.getComponent(), JButton.class, "Revert").doClick();
            return null;
        });
        assertEquals("copy of {0}", UiFixture.edt(() -> view.fOptions.edtFilePattern.getText()));
        assertEquals("copy of {0}", view.getFilePattern());
    }

    @Test
    void mainPageWithoutOwnerIsLaidOut() throws Exception {
        // The no-argument constructor must still lay out its two child components.
        assertEquals(2, (int) UiFixture.edt(() -> new FileView_Main().getComponentCount()));
    }

    @Test
    void scaledPreviewLeavesTheGraphicsAsItFoundThem() {
        FilePreview preview = new FilePreview(null);
        preview.setSize(100, 100);
        // The 400 by 200 image is larger than the 100 by 100 preview, so painting must scale it
        // down.
        ScaledPreviewIcon icon = new ScaledPreviewIcon(preview, new ImageIcon(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB)));
        Graphics2D g = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).createGraphics();
        AffineTransform before = g.getTransform();
        icon.paintIcon(preview, g, 5, 20);
        // Whatever scaling and offset painting applies must be undone before paintIcon returns.
        assertEquals(before, g.getTransform());
    }
}
