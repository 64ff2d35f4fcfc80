package dev.kit.hud;

import javax.swing.JWindow;

/**
 * Undecorated popup that fades in when shown and fades out when hidden.
 */
public class NotificationWindowBase extends JWindow {
    protected FadeController animation = new FrameFadeController(this, this);

    public NotificationWindowBase() {
        // Never focusable, so a popup appearing does not take focus from the active window.
        setFocusableWindowState(false);
        FadeController.setWindowOpaque(this, false);
    }

    @Override
    public void setVisible(boolean visible) {
        // The fade controller shows or hides the window itself, so hiding takes effect only when
        // the fade-out ends.
        animation.animateVisible(visible);
    }
}
