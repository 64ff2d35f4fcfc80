/*
 * Tests the decorations that MessageFrame gets from HudRootPane: the title bar buttons, the resize
 * grip, the warning style of a toggle button, and the glass pane's modal mode. Setup shows a 300
 * by 200 frame at (100, 100) with a text field on top, then waits until the fade-in ends so that
 * each test starts from a fully shown window.
 */
package dev.kit.hud;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudRootPaneTest {
    MessageFrame frame;
    HudRootPane root;
    /**
     * Used as the focus target: focus must return here once the modal is hidden.
     */
    JTextField field = new JTextField(10);

    @BeforeEach
    void setUp() throws Exception {
        frame = Edt.call(() -> new MessageFrame("frame"));
        root = (HudRootPane) frame.getRootPane();
        Edt.run(() -> {
            frame.getContentPane().add(field, BorderLayout.NORTH);
            frame.setBounds(100, 100, 300, 200);
            frame.setVisible(true);
        });
        // Visibility and focus checks could be disturbed while the frame is still fading in.
        Edt.waitFor(() -> !FadeController.isFading(frame), 2000);
    }

    @AfterEach
    void tearDown() throws Exception {
        Edt.run(frame::dispose);
    }

    @Test
    void titleBarIconifiesAndClosesTheWindow() throws Exception {
        HUDWindowTitlePane title = (HUDWindowTitlePane) root.getContent();
        assertEquals("frame", title.getLabel());
        Edt.run(() -> title.btnMinimize.doClick());
        assertEquals(Frame.ICONIFIED, frame.getState());
        // The frame is set back to normal before the close button is tried.
        Edt.run(() -> frame.setState(Frame.NORMAL));
        Edt.run(() -> title.btnClose.doClick());
        // Closing hides the frame only after a delay, so this is polled.
        Edt.waitFor(() -> !frame.isVisible(), 2000);
    }

    /**
     * Dispatches a synthetic button-1 event straight to the grip, so no real pointer is needed.
     */
    static void mouse(ResizeGrip grip, int id, int x, int y) {
        grip.dispatchEvent(new MouseEvent(grip, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void gripResizesResizableWindow() throws Exception {
        ResizeGrip grip = root.resizeGrip;
        assertTrue(grip.isVisible());
        Edt.run(() -> {
            // Pressing at (1, 1) and dragging to (31, 21) moves by 30 by 20, so 300 by 200 becomes
            // 330 by 220.
            mouse(grip, MouseEvent.MOUSE_PRESSED, 1, 1);
            mouse(grip, MouseEvent.MOUSE_DRAGGED, 31, 21);
            mouse(grip, MouseEvent.MOUSE_RELEASED, 31, 21);
        });
        assertEquals(new Dimension(330, 220), frame.getSize());
    }

    @Test
    void warningToggleButtonTakesTheYellowPalette() throws Exception {
        HudToggleButton button = Edt.call(() -> new HudToggleButton("warning"));
        button.setStyle(HudToggleButton.STYLE_WARNING);
        assertSame(HudPainter.yellowPalette, button.getColors());
    }

    @Test
    void glassPaneModalBlocksKeysAndRestoresFocus() throws Exception {
        HUDGlassPane glass = (HUDGlassPane) root.getGlassPane();
        Edt.run(field::requestFocusInWindow);
        Edt.waitFor(field::isFocusOwner, 2000);

        JButton modal = new JButton("modal");
        Edt.run(() -> glass.showModal(modal));
        assertTrue(glass.isVisible());
        assertSame(modal, glass.getModalComponent());
        // A second showModal while one modal is shown throws; this call is made from the test
        // thread.
        assertThrows(IllegalStateException.class, () -> glass.showModal(new JButton()));
        // A typed 'a' sent to the field must be consumed while the modal is up, leaving the text
        // empty.
        KeyEvent key = new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                KeyEvent.VK_UNDEFINED, 'a');
        Edt.run(() -> field.dispatchEvent(key));
        assertTrue(key.isConsumed());
        assertEquals("", field.getText());

        Edt.run(glass::hideModal);
        assertFalse(glass.isVisible());
        assertNull(glass.getModalComponent());
        // Focus moves back to the field asynchronously, so it is polled.
        Edt.waitFor(field::isFocusOwner, 2000);
    }
}
