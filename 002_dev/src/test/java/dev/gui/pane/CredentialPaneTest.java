/*
 * Round-trips a credentials object through the credential pane. It is loaded into the combo box
 * and fields, edited, checked by validateInput and written back by saveCredentials. validateInput
 * may show a modal error dialog, so the helper runs it on the event thread and keeps closing
 * dialogs from the test thread until the result arrives.
 */
package dev.gui.pane;

import static org.junit.jupiter.api.Assertions.*;

import dev.util.Credentials;

import java.awt.Window;
import java.util.concurrent.CompletableFuture;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CredentialPaneTest {
    /** Runs validateInput on the event thread and closes the error dialog it may show. */
    static boolean validate(CredentialPane pane) throws Exception {
        CompletableFuture<Boolean> result = new CompletableFuture<Boolean>();
        SwingUtilities.invokeLater(() -> result.complete(pane.validateInput()));
        // Polls every 50 ms. Each showing JDialog is disposed on the event thread, which lets the
        // modal validation return and complete the future.
        while (!result.isDone()) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    SwingUtilities.invokeLater(w::dispose);
                }
            }
            Thread.sleep(50);
        }
        return result.get();
    }

    @Test
    void loadsEditsValidatesAndSavesCredentials() throws Exception {
        CredentialPane pane = new CredentialPane(new String[] {"home", "work"});
        Credentials credentials = new Credentials();
        credentials.setName("work");
        credentials.setUser("jo@example.org");
        credentials.setLogin("jo");
        credentials.setPassword("secret");
        pane.setCredentials(credentials);
        pane.loadCredentials();
        assertEquals("work", pane.userCombo.getSelectedItem());
        assertEquals("jo@example.org", pane.userField.getText());
        // The confirm field starts out holding the stored password, so an unchanged load passes
        // validation.
        assertEquals("secret", new String(pane.confirmField.getPassword()));
        assertTrue(validate(pane));

        // Switching the name away and back reloads the user field from the credentials, which
        // restores the text cleared in between.
        pane.userCombo.setSelectedItem("home");
        pane.userField.setText("");
        pane.userCombo.setSelectedItem("work");
        assertEquals("jo@example.org", pane.userField.getText());

        pane.loginField.setText("joe");
        pane.confirmField.setText("other");
        // A confirmation that does not match fails; after that, a user made of one space is
        // rejected as well.
        assertFalse(validate(pane));
        pane.confirmField.setText("secret");
        pane.userField.setText(" ");
        assertFalse(validate(pane));
        pane.userField.setText("joe@example.org");
        assertTrue(validate(pane));

        // saveCredentials writes back the edited login and user, and the password stays the
        // confirmed one.
        pane.saveCredentials();
        assertEquals("joe", credentials.getLogin());
        assertEquals("joe@example.org", credentials.getUser());
        assertEquals("secret", credentials.getPassword());
    }
}
