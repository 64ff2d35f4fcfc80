/*
 * Tests the dialogs and the fading of MessageFrame. Calls that wait for an answer are started with
 * invokeLater. The test thread then finds the showing option pane, clicks one of its buttons on
 * the event thread, and polls for the outcome. A last test checks that showing and hiding the
 * frame both go through a fade.
 */
package dev.kit.hud;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MessageFrameTest {
    MessageFrame frame;

    @BeforeEach
    void setUp() throws Exception {
        frame = Edt.call(() -> new MessageFrame("frame"));
    }

    @AfterEach
    void tearDown() throws Exception {
        Edt.run(frame::dispose);
    }

    /**
     * Scans every window for a showing UndecoratedDialog and takes the first child of its content
     * pane as the option pane; if several are showing, the last one found wins.
     */
    static HUDOptionPane waitForPane() throws Exception {
        AtomicReference<HUDOptionPane> pane = new AtomicReference<HUDOptionPane>();
        Edt.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof UndecoratedDialog && w.isShowing()) {
                    pane.set((HUDOptionPane) ((UndecoratedDialog) w).getContentPane().getComponent(0));
                }
            }
            return pane.get() != null;
        }, 3000);
        return pane.get();
    }

    boolean confirm(Function<HUDOptionPane, JButton> button) throws Exception {
        AtomicReference<Boolean> result = new AtomicReference<Boolean>();
        // askConfirm returns only after a button is clicked, so it is started with invokeLater;
        // running it with Edt.run would block the test thread before the click.
        SwingUtilities.invokeLater(() -> result.set(frame.askConfirm("title", "question")));
        HUDOptionPane pane = waitForPane();
        Edt.run(() -> button.apply(pane).doClick());
        Edt.waitFor(() -> result.get() != null, 3000);
        return result.get();
    }

    @Test
    void confirmReturnsTrueForOkAndFalseForCancel() throws Exception {
        // OK must give true and Cancel false, each in its own dialog.
        assertTrue(confirm(pane -> pane.okButton));
        assertFalse(confirm(pane -> pane.cancelButton));
    }

    @Test
    void messageClosesByItselfAndInfoOnOk() throws Exception {
        SwingUtilities.invokeLater(() -> frame.showMessage("title", "text", true));
        HUDOptionPane message = waitForPane();
        // A message shown with true has no cancel button and closes by itself after
        // AUTO_CLOSE_DELAY; the wait allows 2 s more.
        assertNull(message.cancelButton);
        Edt.waitFor(() -> !message.isShowing(), HUDOptionPane.AUTO_CLOSE_DELAY + 2000);

        SwingUtilities.invokeLater(() -> frame.showInfo("title", "text"));
        HUDOptionPane info = waitForPane();
        Edt.run(() -> info.okButton.doClick());
        Edt.waitFor(() -> !info.isShowing(), 2000);
        // An info dialog closed with OK reports OK as its result.
        assertEquals(HUDOptionPane.OK, info.getResult());
    }

    @Test
    void fadesInAndOut() throws Exception {
        Edt.run(() -> frame.setVisible(true));
        assertTrue(frame.isVisible());
        // The fade is already running when setVisible returns.
        assertTrue(FadeController.isFading(frame));
        Edt.waitFor(() -> !FadeController.isFading(frame), 2000);
        assertEquals(1.0F, FadeController.getOpacity(frame));

        Edt.run(() -> frame.setVisible(false));
        // Hiding starts a fade-out, and the frame stays visible until it ends.
        assertTrue(frame.isVisible(), "still fading out");
        Edt.waitFor(() -> !frame.isVisible(), 2000);
        assertFalse(FadeController.isFading(frame));
    }
}
