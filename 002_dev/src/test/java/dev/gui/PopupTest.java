/*
 * Drives the list and tree type-ahead popups, PopupMenuHandler and TransientPopup inside a real
 * frame. Keys go straight to a component's key listeners on the event thread, so focus plays no
 * part. The tests check type-ahead selection in a list and a tree. They check that the popup
 * handler selects the row under the point before showing its menu, and that the menu's
 * accelerators fire from the component. A TransientPopup must hide on focus loss, on an outside
 * press or on setVisible(false), and tell its listeners. A handler registered by class name must
 * get the menu's visibility events.
 */
package dev.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PopupTest {
  /**
   * JUnit makes a new instance per test, so each test gets its own frame, which close disposes
   * afterwards.
   */
  JFrame frame = new JFrame();

  @AfterEach
  void close() {
    frame.dispose();
  }

  void show(final Component c) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        frame.add(c, BorderLayout.CENTER);
        frame.setSize(300, 300);
        frame.setVisible(true);
      }
    });
  }

  static void type(final Component c, final String keys) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        for (char ch : keys.toCharArray()) {
          // The escape and backspace characters map to VK_ESCAPE and VK_BACK_SPACE; any other
          // character goes out with VK_UNDEFINED and itself as the key char.
          int code = ch == '\033' ? KeyEvent.VK_ESCAPE : ch == '\b' ? KeyEvent.VK_BACK_SPACE : KeyEvent.VK_UNDEFINED;
          KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, code == KeyEvent.VK_UNDEFINED ? ch : KeyEvent.CHAR_UNDEFINED);
          // Listeners are called directly instead of dispatching the event, so the component need
          // not have focus.
          for (java.awt.event.KeyListener l : c.getKeyListeners())
            l.keyPressed(e);
        }
      }
    });
  }

  @Test
  void listTypeAheadSelectsAsYouTypeAndClosesOnEscape() throws Exception {
    JList list = new JList(new Object[] {"apple", "banana", "blueberry", "cherry"});
    ListTypeAhead typeAhead = new ListTypeAhead(list);
    show(list);
    // bl selects blueberry, the first item starting with bl; the backspace shortens the text to b,
    // which selects banana, the first item starting with b.
    type(list, "bl");
    assertTrue(typeAhead.isVisible());
    assertEquals("bl", typeAhead.getText());
    assertEquals("blueberry", list.getSelectedValue());
    type(list, "\b");
    assertEquals("banana", list.getSelectedValue());
    type(list, "\033");
    assertFalse(typeAhead.isVisible());
    // Escape cleared the typed text, so x starts a new search instead of extending the old one.
    type(list, "x");
    assertEquals("x", typeAhead.getText(), "reopens with an empty text");
  }

  @Test
  void treeTypeAheadFollowsDottedPath() throws Exception {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
    DefaultMutableTreeNode fruit = new DefaultMutableTreeNode("Fruit");
    DefaultMutableTreeNode apple = new DefaultMutableTreeNode("Apple");
    fruit.add(new DefaultMutableTreeNode("Apricot"));
    fruit.add(apple);
    root.add(new DefaultMutableTreeNode("Fish"));
    root.add(fruit);
    JTree tree = new JTree(root);
    TreeTypeAhead typeAhead = new TreeTypeAhead(tree);
    show(tree);
    // fr matches Fruit rather than Fish, and after the dot app matches Apple among Fruit's
    // children rather than Apricot, with case ignored.
    type(tree, "fr.app");
    assertSame(apple, tree.getSelectionPath().getLastPathComponent());
    // After z is added no node matches, and the earlier selection stays.
    type(tree, "z");
    assertSame(apple, tree.getSelectionPath().getLastPathComponent(), "no match keeps the selection");
    type(tree, "\033");
    assertFalse(typeAhead.isVisible());
  }

  @Test
  void popupSelectsRowUnderPointAndAcceleratorClicksItem() throws Exception {
    final JList list = new JList(new Object[] {"a", "b", "c"});
    final JTree tree = new JTree();
    final JPopupMenu menu = new JPopupMenu();
    final int[] fired = new int[1];
    JMenuItem item = menu.add(new AbstractAction("Open") {
      public void actionPerformed(ActionEvent e) {
        fired[0]++;
      }
    });
    item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, 0));
    // The tree sits in the north of the same frame, so it is showing when it is used later.
    frame.add(tree, BorderLayout.NORTH);
    show(list);
    final PopupMenuHandler handler = new PopupMenuHandler(list, menu, null, false, true);
    final Rectangle row = list.getCellBounds(2, 2);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // Showing the popup at a point inside row 2 selects that row first.
        handler.showPopup(list, new Point(row.x + 2, row.y + 2));
      }
    });
    // An empty invokeAndWait lets any work that showPopup queued on the event thread finish before
    // the checks.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
    assertEquals(2, list.getSelectedIndex());
    assertTrue(menu.isVisible());
    menu.setVisible(false);

    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // The menu is hidden, yet pressing O on the list still fires Open once, through the
        // accelerator.
        list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_O, 'o'));
      }
    });
    assertEquals(1, fired[0]);

    // Row 1 of JTree's default sample model is a node just below the root; the same menu is reused
    // with the two-argument handler.
    final Rectangle node = tree.getRowBounds(1);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        new PopupMenuHandler(tree, menu).showPopup(tree, new Point(node.x + 2, node.y + 2));
      }
    });
    assertEquals(1, tree.getLeadSelectionRow());
  }

  @Test
  void transientPopupClosesOnFocusLossAndOutsideClick() throws Exception {
    JList list = new JList(new Object[] {"one"});
    final TransientPopup popup = new TransientPopup(list);
    show(list);
    type(list, "o");
    assertTrue(popup.isVisible());
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // focusLost is called with a null event, so the popup's focus handling must not read the
        // event.
        for (java.awt.event.FocusListener l : ((JList) popup.component).getFocusListeners())
          l.focusLost(null);
      }
    });
    assertFalse(popup.isVisible());
    type(list, "o");
    assertTrue(popup.isVisible());
    final JList other = list;
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // The press comes from the frame at (1, 1), outside the popup, and is dispatched on the
        // list.
        other.dispatchEvent(new java.awt.event.MouseEvent(frame, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
      }
    });
    assertFalse(popup.isVisible());
  }

  @Test
  void registeredHandlerGetsPopupMenuEvents() throws Exception {
    final JLabel label = new JLabel("label");
    final JPopupMenu menu = new JPopupMenu();
    menu.add("Open");
    final List<String> calls = new ArrayList<String>();
    PopupHandler recorder = new PopupHandler() {
      public void prepareForPopup(Component component, JPopupMenu popupMenu, Point location) {
      }

      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        calls.add("visible");
      }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        calls.add("invisible");
      }
    };
    // The recorder is registered under JLabel's class name, so the label's PopupMenuHandler passes
    // the menu's visibility events to it.
    PopupMenuHandler.registerHandler(JLabel.class.getName(), recorder);
    try {
      show(label);
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          new PopupMenuHandler(label, menu).showPopup(label, new Point(2, 2));
        }
      });
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          menu.setVisible(false);
        }
      });
      assertEquals(Arrays.asList("visible", "invisible"), calls);
    } finally {
      // The registration is static, so it is removed in finally to keep it from reaching later
      // tests even if the assertion fails.
      PopupMenuHandler.unregisterHandler(JLabel.class.getName(), recorder);
    }
  }

  @Test
  void transientPopupTellsListenersItWasHidden() throws Exception {
    JList list = new JList(new Object[] {"one"});
    final TransientPopup popup = new TransientPopup(list);
    final List<String> calls = new ArrayList<String>();
    popup.addListener(new PopupListener() {
      public void popupMoved(TransientPopup source, Point location) {
      }

      public void popupShown(TransientPopup source) {
        calls.add("shown");
      }

      public void popupHidden(TransientPopup source) {
        calls.add("hidden " + source.getText());
      }
    });
    show(list);
    type(list, "o");
    // Clearing drops whatever typing reported, so only the hide is checked.
    calls.clear();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        popup.setVisible(false);
      }
    });
    // The hidden listener still sees the typed text o when it is told.
    assertEquals(Arrays.asList("hidden o"), calls);
  }
}
