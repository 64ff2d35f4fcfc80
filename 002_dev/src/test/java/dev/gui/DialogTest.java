/*
 * Exercises key handling in OkCancelHelpDialog and JCDialog with real posted AWT events. Enter
 * closes a modal dialog with OK and Escape closes it with CANCEL. An Escape while a TransientPopup
 * is open closes only the popup, and OK does nothing while validateEntries fails. Because the
 * modal setVisible blocks, each dialog is shown from a FutureTask on the event thread. The test
 * thread polls until the dialog is showing, then waits on the task for the result.
 */
package dev.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DialogTest {

  /**
   * Gives the dialog a text field to receive keys, and lets a test set what validateEntries
   * returns through valid.
   */
  static class EntryDialog extends OkCancelHelpDialog {
    JTextField field = new JTextField(10);
    boolean valid = true;

    EntryDialog() {
      setModal(true);
      getContentPane().add(field);
    }

    public boolean validateEntries() {
      return valid;
    }
  }

  /** Shows the modal dialog from the event thread and waits until it is showing. */
  static FutureTask<Integer> show(final EntryDialog dialog) throws Exception {
    final FutureTask<Integer> task = new FutureTask<Integer>(new Callable<Integer>() {
      public Integer call() {
        dialog.pack();
        dialog.centerDialog();
        dialog.setVisible(true);
        // This runs only after the modal dialog has closed, so the task's value is the result of
        // the button or key that closed it.
        return dialog.getResult();
      }
    });
    EventQueue.invokeLater(task);
    // Polls for up to 100 × 50 ms = 5 seconds for the dialog to appear.
    for (int i = 0; i < 100 && !dialog.isShowing(); i++)
      Thread.sleep(50);
    assertTrue(dialog.isShowing());
    return task;
  }

  /** Posts a key press to the system queue, so that it passes the focus manager's dispatchers. */
  static void press(EntryDialog dialog, int key) throws Exception {
    // The pause lets the newly shown dialog settle before the key is posted.
    Thread.sleep(200);
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(dialog.field, KeyEvent.KEY_PRESSED,
        System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  void enterClosesWithOkAndEscapeWithCancel() throws Exception {
    EntryDialog dialog = new EntryDialog();
    FutureTask<Integer> result = show(dialog);
    press(dialog, KeyEvent.VK_ENTER);
    assertEquals(OkCancelHelpDialog.OK, result.get(5, TimeUnit.SECONDS).intValue());

    // The same dialog instance is shown a second time, so a dialog closed with OK must open again
    // and accept Escape.
    result = show(dialog);
    press(dialog, KeyEvent.VK_ESCAPE);
    assertEquals(OkCancelHelpDialog.CANCEL, result.get(5, TimeUnit.SECONDS).intValue());
    dialog.dispose();
  }

  @Test
  void escapeClosesTypeAheadPopupFirstThenCancels() throws Exception {
    EntryDialog dialog = new EntryDialog();
    TransientPopup popup = new TransientPopup(dialog.field);
    FutureTask<Integer> result = show(dialog);
    Thread.sleep(200);
    // Typing a letter opens the popup, so the first Escape has a popup to close.
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(dialog.field, KeyEvent.KEY_PRESSED,
        System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
    press(dialog, KeyEvent.VK_ESCAPE);
    Thread.sleep(200);
    assertFalse(popup.isVisible());
    assertTrue(dialog.isShowing(), "only the popup closes");
    press(dialog, KeyEvent.VK_ESCAPE);
    assertEquals(OkCancelHelpDialog.CANCEL, result.get(5, TimeUnit.SECONDS).intValue());
    dialog.dispose();
  }

  @Test
  void okKeepsDialogOpenWhileEntriesAreInvalid() throws Exception {
    final EntryDialog dialog = new EntryDialog();
    dialog.valid = false;
    FutureTask<Integer> result = show(dialog);
    // doClick runs on the event thread through invokeAndWait, so isShowing is read only after the
    // click has been handled.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        dialog.btnOk.doClick();
      }
    });
    assertTrue(dialog.isShowing());
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        dialog.btnCancel.doClick();
      }
    });
    assertEquals(OkCancelHelpDialog.CANCEL, result.get(5, TimeUnit.SECONDS).intValue());
    dialog.dispose();
  }

  @Test
  void escapeClosesDialogWithoutFocusableContent() throws Exception {
    final JCDialog dialog = new JCDialog();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // A bare JPanel holds nothing focusable, so the Escape is posted to the content pane.
        JCDialog.showWithContent(dialog, new JPanel());
      }
    });
    assertTrue(dialog.isShowing());
    Thread.sleep(200);
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(dialog.getContentPane(),
        KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
    // Waits up to 5 seconds for the dialog to be disposed, which isDisplayable reports as false.
    for (int i = 0; i < 100 && dialog.isDisplayable(); i++)
      Thread.sleep(50);
    assertFalse(dialog.isDisplayable(), "disposed on Escape");
  }
}
