package dev.gui;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class CenteredFrame extends JFrame {
    
    public CenteredFrame() {
        super();
    }

    public void centerOnScreen() {
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension d2 = getPreferredSize();
        setLocation((d.width- d2.width)/2, (d.height - d2.height)/2);
    }
    
    /**
     * 
     * @param title
     */
    public void showWithTitle(String title) {
        setTitle(title);
        pack();
        centerOnScreen();
        setVisible(true);
        toFront();
    }

    public void hideWindow() {
        setVisible(false);
    }
}
