package dev.gui;

import java.awt.Component;

import javax.swing.JPanel;

/** Panel bound to the component and the model it works on. */
public class BasePanel extends JPanel {

    static final long serialVersionUID = 1L;

    public BasePanel(Component hostComponent, Object hostModel) {
    }
}
