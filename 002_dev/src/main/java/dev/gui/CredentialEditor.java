package dev.gui;

import dev.util.Credentials;

/** Editor of a set of credentials. */
public interface CredentialEditor {

    void setCredentials(Credentials credentials);

    void loadCredentials();

    boolean validateInput();

    void saveCredentials();
}
