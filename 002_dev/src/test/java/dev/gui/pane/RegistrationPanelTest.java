/*
 * Checks that a text display pane finds a ListenerRegistry stored as a client property on an
 * enclosing panel. The pane registers for the class it reports when the frame is packed and
 * unregisters when the frame is disposed. Values passed to onChanged are shown as text.
 */
package dev.gui.pane;

import static org.junit.jupiter.api.Assertions.*;

import dev.util.ListenerRegistry;
import dev.util.RegistrationListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class RegistrationPanelTest {
    @Test
    void textPaneRegistersWithEnclosingRegistryAndShowsValues() throws Exception {
        List<String> calls = new ArrayList<String>();
        ListenerRegistry registry = new ListenerRegistry() {
            public void addListener(Class c, RegistrationListener l) {
                calls.add("add " + c.getSimpleName());
            }

            public void removeListener(Class c, RegistrationListener l) {
                calls.add("remove " + c.getSimpleName());
            }
        };
        TextDisplayPane pane = new TextDisplayPane() {
            // Overridden so that the recorded registry calls name Integer.
            protected Class getListenedClass() {
                return Integer.class;
            }
        };
        JPanel host = new JPanel();
        host.putClientProperty(ListenerRegistry.class, registry);
        host.add(pane);
        JFrame frame = new JFrame();
        // pack makes the hierarchy displayable and dispose tears it down, which gives exactly one
        // add followed by one remove.
        SwingUtilities.invokeAndWait(() -> {
            frame.add(host);
            frame.pack();
            pane.onChanged(host, 42);
            frame.dispose();
        });
        assertEquals("42", pane.getText());
        assertEquals("[add Integer, remove Integer]", calls.toString());
    }
}
