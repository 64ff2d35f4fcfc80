/*
 * Frame that shows itself centered on the screen, based on its preferred size.
 */
package dev.gui;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class CenteredFrame extends JFrame {
    
    public CenteredFrame() {
        super();
    }

    public void centerOnScreen() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getPreferredSize();
        // Example: a 1920x1080 screen and a 400x300 frame give the location (760, 390).
        setLocation((screenSize.width- frameSize.width)/2, (screenSize.height - frameSize.height)/2);
    }
    
    /**
     * 
     * @param title
     */
    public void showWithTitle(String title) {
        setTitle(title);
        // Pack runs before centering so that the size used there matches the laid-out frame.
        pack();
        centerOnScreen();
        setVisible(true);
        toFront();
    }

    public void hideWindow() {
        setVisible(false);
    }
}
