/*
 * Wraps a text field in a grey-bordered panel that a TransientPopup shows. Callers set and read
 * its text through the popup value methods, and a WindowRepackListener built on this panel is told
 * of every document change.
 */
package dev.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** Content of a {@link TransientPopup}: the field showing the text typed so far. */
public class PopupTextField extends JPanel {

    static final long serialVersionUID = 1L;

    final TransientPopup popup;
    protected StyledTextField field = new StyledTextField(this);

    public PopupTextField(TransientPopup popup) {
        super(new BorderLayout());
        this.popup = popup;
        setBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY));
        field.setColumns(8);
        // The field never takes keyboard focus, so its text changes only through the setters
        // below.
        field.setFocusable(false);
        field.getDocument().addDocumentListener(new WindowRepackListener(this));
        add(field, BorderLayout.CENTER);
    }

    /**
     * A null value shows as an empty field, and any other value shows its toString().
     */
    public void setPopupValue(Object value) {
        field.setText(value == null ? "" : value.toString());
    }

    public String getPopupText() {
        return field.getText();
    }

    public String getPopupDescription() {
        return field.getToolTipText();
    }

    public void setPopupText(String text) {
        field.setText(text);
    }
}
