/*
 * Keeps a thin always-on-top window, vertically centred on the left or right screen edge, as a
 * drag target. The window is created on the first state other than None and hidden for None. The
 * panel's drop-target listener reads the registered listener and the state. Drop acceptance goes
 * to the tray of a DropzoneManager listener and is refused for any other listener. release
 * disposes the window and clears both fields, so a later setState builds a new window.
 */
package dev.kit.hud;

import java.awt.Color;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JWindow;

/**
 * The Swing screen-edge drop zone: a thin window on side <code>state</code> (hidden for
 * <code>None</code>). A drag entering it goes to the registered listener; a drop on it goes to
 * the listener's tray window.
 */
public class DropHost implements TrayController {
    public static final int WIDTH = 8;
    public static final int HEIGHT = 160;

    Side state = Side.None;
    protected DragListener listener;
    protected JWindow window;

    public DropHost() {
    }

    public Side getState() {
        return state;
    }

    public void setState(Side state) {
        this.state = state;
        if (state == Side.None) {
            if (window != null) {
                window.setVisible(false);
            }
            return;
        }
        if (window == null) {
            window = new JWindow();
            window.setAlwaysOnTop(true);
            DropPanel panel = new DropPanel(this);
            panel.setBackground(new Color(64, 64, 64));
            window.setContentPane(panel);
        }
        GraphicsConfiguration gc = window.getGraphicsConfiguration();
        Rectangle screen = gc.getBounds();
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        // Left puts the strip at the left inset; otherwise it sits WIDTH pixels inside the right
        // inset, so a 1920-wide screen at x 0 with no insets gives x = 1912.
        int x = state == Side.Left ? screen.x + insets.left : screen.x + screen.width - insets.right - WIDTH;
        // Centres HEIGHT in the height left after the insets: a 1080 screen with a 40-pixel bottom
        // inset gives y = (1080 - 40 - 160) / 2 = 440.
        int y = screen.y + insets.top + (screen.height - insets.top - insets.bottom - HEIGHT) / 2;
        window.setBounds(x, y, WIDTH, HEIGHT);
        window.setVisible(true);
    }

    public void register(DragListener listener, Side initialState) {
        this.listener = listener;
        this.state = initialState;
    }

    public void release() {
        if (window != null) {
            window.dispose();
            window = null;
        }
        state = Side.None;
        listener = null;
    }

    public boolean canAcceptDrop(JComponent c, DataFlavor[] flavors) {
        return listener instanceof DropzoneManager && ((DropzoneManager) listener).tray.canAcceptDrop(c, flavors);
    }

    public boolean acceptDrop(JComponent c, Transferable t) {
        return listener instanceof DropzoneManager && ((DropzoneManager) listener).tray.acceptDrop(c, t);
    }
}
