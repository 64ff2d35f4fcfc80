package dev.gui;

import javax.swing.JCheckBox;

/** Check box whose model follows the box's enabled state. */
public class JCheckBoxEx extends JCheckBox {

    static final long serialVersionUID = 1L;

    public JCheckBoxEx() {
        setModel(new CheckBoxButtonModel(this));
    }
}
