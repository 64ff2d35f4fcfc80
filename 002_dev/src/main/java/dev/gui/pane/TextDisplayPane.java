/*
 * An abstract registry-driven panel that shows a value as label text inside a borderless scroll
 * pane with a transparent viewport. Each of the three registry callbacks passes its value through
 * toText and setText, and setText scrolls back to the origin, so new text is shown from its start.
 * Subclasses supply getListenedClass and may override toText to format values.
 */
package dev.gui.pane;

import dev.gui.JScrollPaneEx;
import dev.gui.OpaqueViewport;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public abstract class TextDisplayPane extends RegistrationPanel {
    final static EmptyBorder PADDING_BORDER;
    JScrollPaneEx scrollPane = new JScrollPaneEx();
    JLabel textLabel = new JLabel();
    /**
     * A 1x1 rectangle at the origin, shared by all instances as the scroll target.
     */
    final static Rectangle scrollTarget;
    private final static String scrollConstraint;

    // Decodes the obfuscated layout constraint string.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;

        if (length > 0)
        do {
            char key;
            // The key depends on index % 5: index 8 gives 8 % 5 = 3 and so uses 'M'.
            switch (index % 5) {
            case 0:
                key = '~';
                break;
            case 1:
                key = 14;
                break;
            case 2:
                key = ']';
                break;
            case 3:
                key = 'M';
                break;
            default:
                key = 'J';
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
        } while (index < length);

        scrollConstraint = (new String(chars)).intern();
        PADDING_BORDER = new EmptyBorder(5, 5, 5, 5);
        scrollTarget = new Rectangle(0, 0, 1, 1);
    }

    public String getText() {
        return this.textLabel.getText();
    }

    public void setText(String text) {
        this.textLabel.setText(text);
        // Brings the top-left corner into view, so replaced text is not shown from the old scroll
        // position.
        this.scrollPane.scrollRectToVisible(scrollTarget);
    }

    public TextDisplayPane() {
        try {
            this.buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildLayout() throws Exception {
        this.setBorder(PADDING_BORDER);
        this.scrollPane.setBorderVisible(false);
        OpaqueViewport viewport = new OpaqueViewport();
        viewport.setOpaque(false);
        this.scrollPane.setViewport(viewport);
        this.setLayout(new BorderLayout());
        // Top alignment keeps short text at the top of the viewport instead of centering it
        // vertically.
        this.textLabel.setVerticalAlignment(JLabel.TOP);
        this.textLabel.setVerticalTextPosition(JLabel.TOP);
        // An empty constraint falls back to null, which BorderLayout places in the center.
        this.add(this.scrollPane, scrollConstraint.length() > 0 ? scrollConstraint : null);
        this.scrollPane.getViewport().add(this.textLabel, null);
    }

    public String toText(Object value) {
        // A null value gives null text, which leaves the label blank.
        return value != null ? value.toString() : null;
    }

    protected void showValue(Object value) {
        this.setText(this.toText(value));
    }

    /**
     * The three callbacks behave alike: they show the value passed and ignore the source.
     */
    @Override
    public void onAdded(Object source, Object value) {
        this.showValue(value);
    }

    @Override
    public void onRemoved(Object source, Object value) {
        this.showValue(value);
    }

    @Override
    public void onChanged(Object source, Object value) {
        this.showValue(value);
    }
}
