package dev.gui;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Feeds the keys typed in the popup's component into the popup: a character opens it and is
 * appended to its text, Backspace removes the last character, Escape closes it.
 */
class KeyInputListener implements KeyListener {
    final TransientPopup target;

    KeyInputListener(TransientPopup popup) {
        super();
        this.target = popup;
    }

    public void keyPressed(KeyEvent e) {
        // Read before any branch runs, so Escape and Backspace act only on a popup that was
        // already open.
        boolean wasVisible = target.isVisible();
        if (!target.isKeyAccepted(e)) {
            return;
        }
        char c = e.getKeyChar();
        if (wasVisible && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            target.setVisible(false);
        } else if (wasVisible && e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            String text = target.getText();
            // Backspace on empty text leaves it empty, because Math.max keeps the end index at 0.
            target.setText(text.substring(0, Math.max(0, text.length() - 1)));
        } else if (c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c)
                && (e.getModifiers() & (InputEvent.CTRL_MASK | InputEvent.ALT_MASK | InputEvent.META_MASK)) == 0) {
            target.setVisible(true);
            // If the popup did not open, the text is cleared instead of collecting the character.
            target.setText(target.isVisible() ? target.getText() + c : "");
        } else if (!wasVisible) {
            return;
        }
        e.consume();
    }

    /** Typed keys are taken from keyPressed; while the popup is open the component doesn't see them. */
    public void keyTyped(KeyEvent e) {
        if (target.isVisible()) {
            e.consume();
        }
    }

    public void keyReleased(KeyEvent e) {
    }
}
