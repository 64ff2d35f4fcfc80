package dev.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The library's base dialog: it closes on Escape, keeps at least its packed size, focuses its first
 * component when shown, and shows content or errors centred on its owner.
 */
public class JCDialog extends JDialog {

    static final long serialVersionUID = 1L;

    /** Switches of the library; they stay false. */
    public static boolean flowFlag;
    public static boolean controlFlag;

    protected WindowKeyDispatcher fKeyDispatcher = new WindowKeyDispatcher(this);
    protected Dimension fPackedSize;

    public JCDialog() {
        // The cast selects the Frame constructor.
        this((Frame) null);
    }

    public JCDialog(Frame owner) {
        super(owner);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addComponentListener(new DialogResizeListener(this));
    }

    /** True where the look and feel lays dialogs out with its own (Aqua) insets. */
    public static boolean useAlternateInsets() {
        return "Aqua".equals(UIManager.getLookAndFeel().getID());
    }

    public static void showError(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, UIManager.getString("OptionPane.messageDialogTitle"),
                JOptionPane.ERROR_MESSAGE);
    }

    /** Shows the content in the dialog and returns once it is closed. */
    public static void showDialog(JCDialog dialog, JComponent content) {
        // Modal is set before the dialog is shown, so setVisible blocks until the dialog closes.
        dialog.setModal(true);
        showWithContent(dialog, content);
    }

    /** Puts the content in the dialog, sizes and centres it, and shows it. */
    public static void showWithContent(JCDialog dialog, JComponent content) {
        dialog.getContentPane().add(content);
        // Packed before centring so that the centring uses the final size; with no owner
        // setLocationRelativeTo centres on the screen.
        dialog.pack();
        dialog.centerDialog();
        dialog.setVisible(true);
    }

    public void centerDialog() {
        setLocationRelativeTo(getOwner());
    }

    public void pack() {
        super.pack();
        // The packed size is recorded as the lower bound for handleResize.
        fPackedSize = getSize();
    }

    public void addNotify() {
        super.addNotify();
        // The dispatcher is registered with the global focus manager, so it has to be removed in
        // removeNotify, or it stays registered after the dialog has gone.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(fKeyDispatcher);
    }

    public void removeNotify() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(fKeyDispatcher);
        super.removeNotify();
    }

    /** Called for each key event in this dialog; Escape closes it unless the focused component takes it first. */
    protected void handleKeyEvent(KeyEvent e) {
        // Only a plain Escape press counts: Shift or other modifiers, and the typed and released
        // events, never close the dialog.
        if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ESCAPE && e.getModifiers() == 0) {
            // The focused component gets the key first and can consume it, so a field that uses
            // Escape keeps the dialog open.
            KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(e.getComponent(), e);
            if (!e.isConsumed()) {
                e.consume();
                // A closing event rather than dispose, so that window listeners run;
                // DISPOSE_ON_CLOSE then disposes the dialog.
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    /** Keeps a resizable dialog from shrinking below its packed size. */
    protected void handleResize(ComponentEvent e) {
        if (fPackedSize != null && (getWidth() < fPackedSize.width || getHeight() < fPackedSize.height)) {
            // Each side grows back on its own: packed at 300 by 200 and dragged to 250 by 260, the
            // dialog becomes 300 by 260.
            setSize(Math.max(getWidth(), fPackedSize.width), Math.max(getHeight(), fPackedSize.height));
        }
    }

    /** The component that gets the focus when the dialog is shown. */
    protected Component getFocusComponent() {
        return getFocusTraversalPolicy().getInitialComponent(this);
    }
}
