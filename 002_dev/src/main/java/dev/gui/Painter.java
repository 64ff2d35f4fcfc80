package dev.gui;

import java.awt.Component;
import java.awt.Graphics;

/** An extra painting layer, painted over a component's own painting. */
public interface Painter {

    /**
     * Called with the graphics and the component painted on, after that component's own painting.
     */
    void paint(Graphics g, Component c);
}
