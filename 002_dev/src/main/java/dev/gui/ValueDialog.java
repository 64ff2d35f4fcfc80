package dev.gui;

import dev.util.Credentials;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

/** Modal dialog that edits a set of credentials; OK validates and saves them. */
public class ValueDialog extends OkCancelHelpDialog {

    static final long serialVersionUID = 1L;

    protected CredentialEditor editor = new WidePane(this);

    public ValueDialog(Frame owner, Credentials credentials) {
        super(owner);
        setModal(true);
        btnHelp.setVisible(false);
        editor.setCredentials(credentials);
        editor.loadCredentials();
        getContentPane().add(new DialogPane((Component) editor), BorderLayout.CENTER);
    }

    public boolean validateEntries() {
        if (!editor.validateInput()) {
            return false;
        }
        editor.saveCredentials();
        return true;
    }
}
