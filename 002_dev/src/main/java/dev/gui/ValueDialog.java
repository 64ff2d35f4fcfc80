package dev.gui;

/** Dialog holding a credential editor. */
public class ValueDialog extends OkCancelHelpDialog {

    static final long serialVersionUID = 1L;

    /**
     * Field initializers run after the OkCancelHelpDialog constructor, so the buttons already
     * exist here.
     */
    protected CredentialEditor editor = new WidePane(this);
}
