package dev.kit.hud;

import java.awt.Window;

import javax.swing.RootPaneContainer;

/**
 * Fade controller for a window whose own <code>setVisible</code> animates: it shows and hides
 * the window underneath that method, and repaints the root pane (the title bar paints the
 * fading state).
 */
public class FrameFadeController extends FadeController {
    final RootPaneContainer container;

    public FrameFadeController(Window window, RootPaneContainer container) {
        super(window);
        this.container = container;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void setShowing(boolean showing) {
        if (showing) {
            // show and hide bypass the window's own animating setVisible, so the fade does not
            // restart itself.
            window.show();
        } else {
            window.hide();
        }
        container.getRootPane().repaint();
    }
}
