/*
 * Undecorated frame whose showing and hiding are animated by a FadeController, and which hosts HUD
 * message dialogs. Each constructor ends in init, which asks for a non-opaque window and then
 * checks whether that took effect before choosing the root pane margin. The instance methods build
 * an UndecoratedDialog holding a HUDOptionPane. The static helpers find the MessageFrame that
 * encloses a component and delegate to it, throwing IllegalStateException when there is none.
 */
package dev.kit.hud;

import dev.gui.JCDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class MessageFrame extends JFrame {
    /**
     * Created in init and stopped by shutdown.
     */
    protected FadeController fadeController;

    public MessageFrame() {
        init();
    }

    public MessageFrame(GraphicsConfiguration gc) {
        super(gc);
        init();
    }

    public MessageFrame(String title) throws HeadlessException {
        super(title);
        init();
    }

    public MessageFrame(String title, GraphicsConfiguration gc) {
        super(title, gc);
        init();
    }

    private void init() {
        setUndecorated(true);
        this.fadeController = new FrameFadeController(this, this);
        FadeController.setWindowOpaque(this, false);
        // Opacity is read back after the request because the window can stay opaque: a translucent
        // window gets an 8-pixel margin and an opaque one gets none.
        setRootPane(new HudRootPane(FadeController.isWindowOpaque(this) ? 0 : 8));
    }

    public void shutdown() {
        fadeController.stop();
    }

    @Override
    public void setVisible(boolean b) {
        // Does not call the superclass directly, so every show and hide goes through the fade
        // controller.
        fadeController.animateVisible(b);
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // Unless closing is disabled, the frame fades out first, and the superclass then
            // applies the configured close operation.
            if (getDefaultCloseOperation() != JFrame.DO_NOTHING_ON_CLOSE) {
                setVisible(false);
            }

            super.processWindowEvent(e);
        } else {
            super.processWindowEvent(e);
        }
    }

    public void showMessage(String title, String text, boolean autoClose) {
        JCDialog dialog = new UndecoratedDialog(this);
        ((HudRootPane) dialog.getRootPane()).setContent(null);
        HUDOptionPane pane = new HUDOptionPane(title, text, HUDOptionPane.OK_BUTTON, 4);
        pane.setAutoClose(autoClose);
        // If the dialog stayed opaque, the shadow is removed and an opaque background is used so
        // no translucent margin is painted.
        if (FadeController.isWindowOpaque(dialog)) {
            pane.setShadowSize(0);
            pane.setBackground(HUDOptionPane.OPAQUE_BACKGROUND);
        }
        dialog.setResizable(false);
        UndecoratedDialog.showDialog(dialog, pane);
    }

    public void showIconMessage(Icon icon, String title, String text,
                            boolean sticky) {
        // Goes to the shared HUDOptions notification instead of opening a dialog on this frame.
        HUDOptions.getInstance().showNotification(icon, title, text);
    }

    public void showInfo(String title, String text) {
        JCDialog dialog = new UndecoratedDialog(this);
        ((HudRootPane) dialog.getRootPane()).setContent(null);
        HUDOptionPane pane = new HUDOptionPane(title, text, HUDOptionPane.OK_BUTTON, HUDOptionPane.INFORMATION);
        if (FadeController.isWindowOpaque(dialog)) {
            pane.setShadowSize(0);
            pane.setBackground(HUDOptionPane.OPAQUE_BACKGROUND);
        }
        dialog.setResizable(false);
        UndecoratedDialog.showDialog(dialog, pane);
    }

    public boolean askConfirm(String title, String text) {
        JCDialog dialog = new UndecoratedDialog(this);
        ((HudRootPane) dialog.getRootPane()).setContent(null);
        HUDOptionPane pane = new HUDOptionPane(title, text, HUDOptionPane.ACCEPT_BUTTON | HUDOptionPane.CANCEL_BUTTON, HUDOptionPane.QUESTION);
        if (FadeController.isWindowOpaque(dialog)) {
            pane.setShadowSize(0);
            pane.setBackground(HUDOptionPane.OPAQUE_BACKGROUND);
        }
        dialog.setResizable(false);
        UndecoratedDialog.showDialog(dialog, pane);

        // Read right after showDialog returns: only a result of OK gives true, and any other
        // result gives false.
        return pane.getResult() == HUDOptionPane.OK;
    }

    private static final String illegalStateMessage = "";

    public static void showMessage(Component c, String title, String text,
                                   boolean autoClose) {
        // Throws when the component is not inside a MessageFrame, including when it is not in any
        // window yet.
        Window w = SwingUtilities.getWindowAncestor(c);

        if (w instanceof MessageFrame) {
            ((MessageFrame) w).showMessage(title, text, autoClose);
        } else {
            throw new IllegalStateException(illegalStateMessage);
        }
    }

    public static void showInfo(Component c, String title, String text) {
        Window w = SwingUtilities.getWindowAncestor(c);

        if (w instanceof MessageFrame) {
            ((MessageFrame) w).showInfo(title, text);
        } else {
            throw new IllegalStateException(illegalStateMessage);
        }
    }

    public boolean askConfirm(Component c, String title, String text) {
        // Delegates to the enclosing frame, which may differ from this one.
        Window w = SwingUtilities.getWindowAncestor(c);
        if (w instanceof MessageFrame) {
            return ((MessageFrame) w).askConfirm(title, text);
        }
        throw new IllegalStateException(illegalStateMessage);
    }

    public void center() {
        // Centers on the default screen: a 1920x1080 screen and a 400x300 frame give location
        // 760,390.
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screen = tk.getScreenSize();
        Dimension size = getSize();
        setLocation((screen.width - size.width) / 2,
                (screen.height - size.height) / 2);
    }
}
