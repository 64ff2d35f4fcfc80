package dev.gui;

import java.awt.Component;

import javax.swing.JFrame;

/** Main frame that keeps a watermark component at the top right of its content pane. */
public class RootFrame extends JFrame {

    static final long serialVersionUID = 1L;

    /**
     * Always the same object as this.
     */
    final RootFrame frame = this;
    protected Component fWatermarkComponent;
}
