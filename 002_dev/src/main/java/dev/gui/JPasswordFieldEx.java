/*
 * Password field with optional fixed widths. Focus gain schedules a select-all, and a
 * PasswordActionHandler is registered for its actions; committing goes through commitValue, which
 * keeps the last committed array and fires a "value" property change.
 */
package dev.gui;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/**
 * Password field that selects its text on focus gain and commits its value, as the "value"
 * property, when Enter is pressed.
 */
public class JPasswordFieldEx extends JPasswordField implements FocusListener {

    static final long serialVersionUID = 1L;

    /**
     * -1 means no override, so the size getters keep the width the superclass computes.
     */
    protected int fMinimumWidth = -1;
    protected int fPreferredWidth = -1;
    protected boolean fSelectAllOnFocus = true;
    protected char[] fValue;

    public JPasswordFieldEx() {
        addFocusListener(this);
        addActionListener(new PasswordActionHandler(this));
    }

    char[] currentValue() {
        return getPassword();
    }

    /** Stores the value and tells the "value" property listeners. */
    void commitValue(char[] value) {
        // Arrays compare by identity, so the event fires for any new array, even one with equal
        // characters.
        char[] old = fValue;
        fValue = value;
        firePropertyChange("value", old, value);
    }

    public void focusGained(FocusEvent e) {
        if (fSelectAllOnFocus) {
            // Runs later on the event thread, after this focus event has been handled.
            SwingUtilities.invokeLater(new SelectAllTask(this));
        }
    }

    public void focusLost(FocusEvent e) {
    }

    public void setSelectAllOnFocus(boolean selectAllOnFocus) {
        fSelectAllOnFocus = selectAllOnFocus;
    }

    public void setMinimumWidth(int minimumWidth) {
        fMinimumWidth = minimumWidth;
    }

    public void setPreferredWidth(int preferredWidth) {
        fPreferredWidth = preferredWidth;
    }

    public Dimension getMinimumSize() {
        Dimension d = super.getMinimumSize();
        // For example, setMinimumWidth(120) makes the minimum 120 wide at the superclass's height.
        if (fMinimumWidth != -1) {
            d.width = fMinimumWidth;
        }
        return d;
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (fPreferredWidth != -1) {
            d.width = fPreferredWidth;
        }
        return d;
    }
}
