package dev.gui;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Dialog content that holds one component and gives it the focus once shown. */
public class DialogPane extends JPanel {

    static final long serialVersionUID = 1L;

    Component focusTarget;

    public void addNotify() {
        super.addNotify();
        // Deferred so that the focus request runs after addNotify returns and the events already
        // queued have been handled.
        SwingUtilities.invokeLater(new FocusRequester(this));
    }
}
