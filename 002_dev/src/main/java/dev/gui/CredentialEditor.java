package dev.gui;

/** Editor of a set of credentials. */
public interface CredentialEditor {

    boolean validateInput();

    void saveCredentials();
}
