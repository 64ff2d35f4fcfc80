/*
 * Checks the drop zone that DropzoneManager drives, with a host that records what it is handed.
 * Setup builds the host and manager on the event thread, links them both ways, and takes the
 * manager's controller as the DropHost whose window the tests inspect. The first test covers
 * placement on each screen side, file-only imports that reach the host, and refusal once switched
 * off. The second covers the swap to the tray window on drag enter, its slide-in, and the return
 * to the zone after a drop.
 */
package dev.kit.hud;

import static org.junit.jupiter.api.Assertions.*;

import dev.gui.FileListTransferable;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DropzoneTest {
    /**
     * Always accepts and keeps the exact Transferable it was given, so the tests can check by
     * identity that the zone passed the drop through unchanged.
     */
    static class RecordingHost extends HudHost {
        Transferable received;

        @Override
        public boolean acceptDrop(JComponent c, Transferable t) {
            received = t;
            return true;
        }
    }

    RecordingHost host;
    DropzoneManager manager;
    DropHost zone;

    @BeforeEach
    void setUp() throws Exception {
        // The host is made first because the manager takes it in its constructor; the manager is
        // only given back to the host afterwards.
        host = Edt.call(RecordingHost::new);
        manager = Edt.call(() -> new DropzoneManager(host));
        host.setManager(manager);
        // The cast fails the setup at once if the controller is not a DropHost.
        zone = (DropHost) manager.controller;
    }

    @AfterEach
    void tearDown() throws Exception {
        // The manager is shut down before the host window it uses is disposed, both on the event
        // thread.
        Edt.run(() -> {
            manager.shutdown();
            host.dispose();
        });
    }

    @Test
    void dropZoneShowsAtChosenSideAndHandsFilesToHost() throws Exception {
        Edt.run(() -> {
            manager.setSide(Side.Left);
            manager.setState(ViewType.Dropzone);
        });
        // For a screen at x 0 that is 1920 wide, the left side gives x 0 and the right side gives
        // 1920 minus DropHost.WIDTH.
        Rectangle screen = zone.window.getGraphicsConfiguration().getBounds();
        assertTrue(zone.window.isVisible());
        assertEquals(screen.x, zone.window.getX());
        // The window is already showing, so a side change alone must move it.
        Edt.run(() -> manager.setSide(Side.Right));
        assertEquals(screen.x + screen.width - DropHost.WIDTH, zone.window.getX());

        JComponent panel = (JComponent) zone.window.getContentPane();
        TransferHandler handler = panel.getTransferHandler();
        Transferable files = new FileListTransferable(Collections.singletonList(new File("a.txt")));
        // A file list is importable, but a plain string selection is not.
        assertTrue(handler.canImport(new TransferHandler.TransferSupport(panel, files)));
        assertFalse(handler.canImport(new TransferHandler.TransferSupport(panel, new StringSelection("x"))));
        // The import succeeds only if the handler forwards the very same Transferable to the host.
        assertTrue(handler.importData(new TransferHandler.TransferSupport(panel, files)));
        assertSame(files, host.received);

        // Switched off: the zone hides and refuses drops
        Edt.run(() -> manager.setState(ViewType.Off));
        assertFalse(zone.window.isVisible());
        assertFalse(handler.canImport(new TransferHandler.TransferSupport(panel, files)));
    }

    @Test
    void trayWindowSlidesInOnDragAndReturnsToDropZoneAfterDrop() throws Exception {
        Edt.run(() -> {
            manager.setSide(Side.Right);
            manager.setState(ViewType.Dropzone);
            DropPanel panel = (DropPanel) zone.window.getContentPane();
            // A drag event is built by hand on the panel's own drop target context, at (2, 2) with
            // a copy action, and is fed to a new listener.
            new DropPanelTargetListener(panel).dragEnter(new DropTargetDragEvent(
                    panel.getDropTarget().getDropTargetContext(), new Point(2, 2),
                    DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY));
        });
        // The state changes after the drag event has been handled, so it is polled rather than
        // asserted at once.
        Edt.waitFor(() -> manager.getState() == ViewType.TrayWindow, 2000);
        assertTrue(host.isVisible());
        assertFalse(zone.window.isVisible());
        // A positive x means the body begins off to the right and has not slid in yet.
        assertTrue(Edt.call(() -> host.body.getX()) > 0, "starts outside, at the right");
        Edt.waitFor(() -> !host.slider.isRunning(), 2000);
        // Once the slider timer stops, the body rests at x 0.
        assertEquals(0, host.body.getX());

        // A drop at (100, 60) on the tray canvas must start the ripple before this call returns,
        // because the colour is checked right away.
        Edt.run(() -> new PaintedDropPanelTargetListener(host.canvas).drop(new DropTargetDropEvent(
                host.canvas.getDropTarget().getDropTargetContext(), new Point(100, 60),
                DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY)));
        assertNotNull(host.canvas.painter.color, "ripple started");
        // The return to the drop zone comes later than the drop, hence the longer wait.
        Edt.waitFor(() -> manager.getState() == ViewType.Dropzone, 3000);
        assertFalse(host.isVisible());
        assertTrue(zone.window.isVisible());
    }
}
