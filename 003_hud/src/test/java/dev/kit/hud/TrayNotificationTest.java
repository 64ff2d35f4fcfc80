/*
 * Tests TrayNotificationManager. Seven requests are made: the manager shows five stacked windows
 * and queues the other two. When a window hides, either because its link is clicked or because its
 * display time ends, the oldest queued request takes its place. Only the link runs the action. A
 * second test checks that MessageFrame.showIconMessage appears as a tray notification through the
 * shared manager.
 */
package dev.kit.hud;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class TrayNotificationTest {
    @Test
    void stacksFiveQueuesTheRestAndShowsNextWhenOneHides() throws Exception {
        TrayNotificationManager manager = new TrayNotificationManager();
        AtomicInteger runs = new AtomicInteger();
        for (int i = 0; i < 7; i++) {
            String message = "message " + i;
            // All seven share one counter action, so the count shows how many link clicks ran it.
            Edt.run(() -> manager.show(null, message, "link", runs::incrementAndGet));
        }
        Edt.waitFor(() -> manager.windows.size() == 5, 2000);
        assertEquals(2, manager.pending.size());
        // Stacked windows must sit at different heights.
        assertNotEquals(manager.windows.get(0).getY(), manager.windows.get(1).getY(), "stacked");

        // The link runs the action and hides its notification; the oldest queued one follows
        TrayNotificationWindow first = manager.windows.get(0);
        JLabel link = first.pane.link;
        Edt.run(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
        assertEquals(1, runs.get());
        // The clicked window leaves, and one queued request fills its slot, keeping five on
        // screen.
        Edt.waitFor(() -> !manager.windows.contains(first) && manager.pending.size() == 1
                && manager.windows.size() == 5, 3000);

        // The display time ends: hidden without running the action
        TrayNotificationWindow second = manager.windows.get(0);
        assertTrue(second.pane.hideTimer.isRunning());
        // Calling actionPerformed directly stands in for the hide timer firing; the counter must
        // stay at 1.
        Edt.run(() -> second.pane.actionPerformed(null));
        Edt.waitFor(() -> !manager.windows.contains(second) && manager.pending.isEmpty()
                && manager.windows.size() == 5, 3000);
        assertEquals(1, runs.get());

        // dismiss clears every window that is still shown.
        Edt.run(manager::dismiss);
        Edt.waitFor(() -> manager.windows.isEmpty(), 3000);
    }

    /**
     * Returns the first showing TrayNotificationWindow found, or null if none is showing.
     */
    static TrayNotificationWindow showing() {
        for (Window w : Window.getWindows()) {
            if (w instanceof TrayNotificationWindow && w.isShowing()) {
                return (TrayNotificationWindow) w;
            }
        }
        return null;
    }

    @Test
    void iconMessageShowsAsATrayNotification() throws Exception {
        MessageFrame frame = Edt.call(MessageFrame::new);
        Edt.run(() -> frame.showIconMessage(null, "title", "text", false));
        Edt.waitFor(() -> showing() != null, 2000);
        // The notification's message label shows the title that was passed in.
        assertEquals("title", Edt.call(() -> showing().pane.messageLabel.getText()));
        // The frame's notification goes through the shared manager, so that manager is the one
        // dismissed.
        Edt.run(TrayNotificationManager.getInstance()::dismiss);
        Edt.waitFor(() -> showing() == null, 3000);
        Edt.run(frame::dispose);
    }
}
