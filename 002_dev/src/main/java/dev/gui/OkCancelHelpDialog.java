package dev.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Dialog with OK, Cancel and Help buttons below its content. OK closes it with the result
 * {@link #OK} once {@link #validateEntries()} agrees; Cancel, Escape and the close box close it
 * with {@link #CANCEL}; Enter presses OK (the default button).
 */
public class OkCancelHelpDialog extends JCDialog implements ActionListener {

    static final long serialVersionUID = 1L;

    public static final int OK = 1;
    public static final int CANCEL = 2;

    /** Gap around and between the buttons. */
    protected static int defaultGap = 6;

    protected JButton btnOk = new JButton(UIManager.getString("OptionPane.okButtonText"));
    protected JButton btnCancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
    protected JButton btnHelp = new JButton("?");
    protected JPanel pnlButtons = new JPanel(new GridBagLayout());
    /**
     * Only OK sets OK, so any other way of closing reports CANCEL.
     */
    protected int result = CANCEL;

    public OkCancelHelpDialog() {
        this(null);
    }

    public OkCancelHelpDialog(Frame owner) {
        super(owner);
        ((JComponent) getContentPane()).setBorder(new DialogBorder(this));
        OkCancelHelpAction action = new OkCancelHelpAction();
        btnOk.addActionListener(action);
        btnCancel.addActionListener(action);
        btnHelp.addActionListener(action);
        // Top, bottom and right gaps of 6 with none on the left, so neighbouring buttons sit 6
        // pixels apart.
        Insets insets = new Insets(defaultGap, 0, defaultGap, defaultGap);
        // This empty filler has weight 1 and takes all spare width, pushing the buttons to the
        // right. Column 0 stays empty.
        pnlButtons.add(new JPanel(), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, insets, 0, 0));
        // Left to right, the buttons run Help, Cancel, OK.
        pnlButtons.add(btnHelp, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, insets, 0, 0));
        pnlButtons.add(btnCancel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, insets, 0, 0));
        pnlButtons.add(btnOk, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, insets, 0, 0));
        getContentPane().add(pnlButtons, BorderLayout.SOUTH);
        // Enter presses OK unless the focused component uses Enter itself (a table, an editor).
        getRootPane().setDefaultButton(btnOk);
    }

    /** The way the dialog was closed: {@link #OK} or {@link #CANCEL}. */
    public int getResult() {
        return result;
    }

    /** Checked before OK closes the dialog; the dialog stays open while it returns false. */
    public boolean validateEntries() {
        return true;
    }

    public void actionPerformed(ActionEvent e) {
        handleAction(e);
    }

    /** Handles the buttons. */
    protected void handleAction(ActionEvent e) {
        if (e.getSource() == btnOk) {
            // On false the dialog stays open and result keeps its previous value.
            if (validateEntries()) {
                result = OK;
                setVisible(false);
            }
        } else if (e.getSource() == btnCancel) {
            result = CANCEL;
            setVisible(false);
        }
    }

    /** Escape presses Cancel unless the focused component takes it first. */
    protected void handleKeyEvent(KeyEvent e) {
        // Only a bare Escape counts; Escape with Shift, Ctrl or another modifier is ignored.
        if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ESCAPE && e.getModifiers() == 0) {
            // The focused component gets the key first and can consume it, in which case the
            // dialog stays open.
            KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(e.getComponent(), e);
            if (!e.isConsumed()) {
                e.consume();
                // doClick fires the button's action listeners, so Escape takes the same path as
                // clicking Cancel.
                btnCancel.doClick();
            }
        }
    }
}
