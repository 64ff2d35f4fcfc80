package dev.gui;

import javax.swing.JViewport;

/** Viewport that lays its view out again when its height changes to or from zero. */
public class OpaqueViewport extends JViewport {

    static final long serialVersionUID = 1L;

    /** Height at the last resize. */
    int lastHeight;

    public OpaqueViewport() {
        // Each viewport gets its own resize listener; lastHeight keeps the height between resizes.
        addComponentListener(new ResizeListener(this));
    }
}
