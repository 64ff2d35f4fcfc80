/*
 * Scroll pane whose border can be toggled: hiding sets none, and showing takes the look and feel's
 * scroll-pane border rather than any border set earlier.
 */
package dev.gui;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.UIManager;

/** Scroll pane whose border can be switched off. */
public class JScrollPaneEx extends JScrollPane {

    static final long serialVersionUID = 1L;

    public JScrollPaneEx() {
    }

    public JScrollPaneEx(Component view) {
        super(view);
    }

    public void setBorderVisible(boolean visible) {
        setBorder(visible ? UIManager.getBorder("ScrollPane.border") : null);
    }
}
