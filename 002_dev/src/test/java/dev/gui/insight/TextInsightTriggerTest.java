/*
 * Drives a completion popup attached to a text field. Each test starts with a visible frame whose
 * field holds "Go " with the caret at its end, and a delegate that offers two choices. Synthetic
 * key events are sent on the event thread, then the popup and the field text are checked. Other
 * tests cover how a trigger finds its provider through enclosing holder panels, and how often a
 * key listener on the popup's controller is called.
 */
package dev.gui.insight;

import static org.junit.jupiter.api.Assertions.*;

import dev.util.StringUtils;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TextInsightTriggerTest {
  JFrame frame;
  JTextField field;
  DefaultTextInsightDelegate delegate;

  @BeforeEach
  void setUp() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      frame = new JFrame();
      field = new JTextField("Go ", 30);
      frame.add(field);
      delegate = new DefaultTextInsightDelegate(field, Arrays.asList("Alpha", "Beta"));
      new TextInsightTrigger(field).setProvider(delegate);
      frame.setSize(400, 300);
      frame.setVisible(true);
      field.setCaretPosition(3);
      field.requestFocusInWindow();
    });
    // Focus arrives asynchronously, so this waits up to 100 times 20 ms for the field to own it.
    // The final empty task then drains any queued events.
    for (int i = 0; i < 100 && !field.isFocusOwner(); i++)
      Thread.sleep(20);
    SwingUtilities.invokeAndWait(() -> { });
  }

  @AfterEach
  void tearDown() throws Exception {
    SwingUtilities.invokeAndWait(frame::dispose);
  }

  /**
   * Dispatches straight to the field on the event thread with no key character, so only the key
   * code and modifiers matter. It returns after the listeners have run.
   */
  void key(int id, int code, int modifiers) throws Exception {
    SwingUtilities.invokeAndWait(() -> field.dispatchEvent(
        new KeyEvent(field, id, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED)));
  }

  @Test
  void ctrlSpaceOffersChoicesAndEnterInsertsTheSelectedOne() throws Exception {
    // The popup is opened by the release of Ctrl+Space.
    key(KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK);
    assertTrue(delegate.getPane().isShowing());
    assertEquals(2, delegate.getModel().getSize());
    // Down moves the selection from the first choice to the second, so Enter appends Beta, in the
    // form StringUtils.toMacro gives it, to the existing text.
    key(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, 0);
    key(KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, 0);
    assertFalse(delegate.getPane().isShowing());
    assertEquals("Go " + StringUtils.toMacro(new String[] {"Beta"})[0], field.getText());
  }

  @Test
  void escapeClosesWithoutInserting() throws Exception {
    key(KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK);
    key(KeyEvent.KEY_PRESSED, KeyEvent.VK_ESCAPE, 0);
    assertFalse(delegate.getPane().isShowing());
    assertEquals("Go ", field.getText());
  }

  @Test
  void openingAUrlThroughThePaneEnds() throws Exception {
    TextInsightPane pane = delegate.getPane();
    URL url = new URL("http://example.com/a b");
    // Any exception thrown by openUrl satisfies the test.
    assertThrows(Exception.class, () -> pane.openUrl(url));
  }

  /**
   * A panel that answers the provider lookup; its provider stays null unless a test sets it.
   */
  static class Holder extends JPanel implements InsightProviderHolder {
    InsightProvider provider;

    public InsightProvider getProvider() {
      return provider;
    }
  }

  @Test
  void aHolderWithoutAProviderIsPassedOver() {
    Holder outer = new Holder(), inner = new Holder();
    JTextField text = new JTextField();
    outer.provider = delegate;
    outer.add(inner);
    inner.add(text);
    // The text field lies inside inner, whose provider is null, which lies inside outer, which
    // holds the delegate. Activating the trigger must pass over inner and return outer's provider.
    TextInsightTrigger trigger = new TextInsightTrigger(text);
    trigger.setActive(true);
    assertSame(delegate, trigger.getProvider());
  }

  @Test
  void aKeyListenerOfThePopupHearsEachKeyOnce() throws Exception {
    int[] pressed = {0};
    TextInsightPane pane = delegate.getPane();
    pane.fController.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        pressed[0]++;
      }
    });
    key(KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK);
    // The key is dispatched to the pane and not to the field; a count of 1 shows that the
    // controller's listener runs once for it.
    SwingUtilities.invokeAndWait(() -> pane.dispatchEvent(
        new KeyEvent(pane, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
    assertEquals(1, pressed[0]);
  }
}
