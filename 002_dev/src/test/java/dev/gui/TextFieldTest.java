/*
 * Exercises the extended Swing text components: a field that selects its text when it gains focus,
 * hint painting compared pixel by pixel, a password field that publishes its text as a "value"
 * property on an action event, a state icon whose reported width is half its looked-up icon, a
 * fixed-size label, and font accessors on a label and a combo box. The focus test shows a real
 * frame and waits with flush after each focus request. The other tests paint components that are
 * never shown into offscreen images.
 */
package dev.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TextFieldTest {

  /**
   * Sleeps a fixed 300 ms so that focus events posted by the platform can arrive. It then blocks
   * on an empty task, so every event queued before it has been handled when the caller asserts.
   */
  static void flush() throws Exception {
    Thread.sleep(300);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
  }

  /**
   * Sizes the component to its preferred size first, because a component that has not been laid
   * out has zero width and BufferedImage rejects a zero dimension. It then paints offscreen and
   * returns the pixels row by row, so two components of equal preferred size give arrays of equal
   * length.
   */
  static int[] pixels(JComponent c) {
    c.setSize(c.getPreferredSize());
    BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    c.paint(image.getGraphics());
    return image.getRGB(0, 0, c.getWidth(), c.getHeight(), null, 0, c.getWidth());
  }

  @Test
  void focusGainSelectsAllUnlessSwitchedOffOrSkippedOnce() throws Exception {
    final JTextFieldEx field = new JTextFieldEx();
    final JTextField other = new JTextField(5);
    field.setText("hello");
    final JFrame frame = new JFrame();
    frame.setLayout(new FlowLayout());
    frame.add(other);
    frame.add(field);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        frame.pack();
        frame.setVisible(true);
        // Focus starts on the other field, so the later request on field is a real focus gain.
        other.requestFocusInWindow();
      }
    });
    flush();
    field.requestFocusInWindow();
    flush();
    assertEquals("hello", field.getSelectedText());

    other.requestFocusInWindow();
    flush();
    // Clears the selection left by the first gain, so a null selected text afterwards can only
    // come from the select-all being skipped.
    field.select(0, 0);
    // The flag is set just before the one gain it should suppress.
    field.fIgnoreOnceSelectAllOnFocusGain = true;
    field.requestFocusInWindow();
    flush();
    assertNull(field.getSelectedText(), "skipped once");

    other.requestFocusInWindow();
    flush();
    // With select-on-focus off, this gain leaves the empty selection from the previous step as it
    // is.
    field.setSelectOnFocus(false);
    field.requestFocusInWindow();
    flush();
    assertNull(field.getSelectedText());
    frame.dispose();
  }

  @Test
  void hintIsPaintedOnlyWhileEmpty() {
    JTextFieldEx plain = new JTextFieldEx();
    JTextFieldEx hinted = new JTextFieldEx();
    // Equal column counts give both fields the same preferred size, so the two pixel arrays differ
    // only in what is painted.
    plain.setColumns(12);
    hinted.setColumns(12);
    hinted.setHint("search");
    assertFalse(Arrays.equals(pixels(plain), pixels(hinted)), "hint shown");
    // Once both fields hold the same text their images must match exactly, which shows the hint is
    // not drawn over text that is not empty.
    plain.setText("x");
    hinted.setText("x");
    assertArrayEquals(pixels(plain), pixels(hinted), "hint hidden behind text");
  }

  @Test
  void enterCommitsPasswordAsValue() {
    JPasswordFieldEx field = new JPasswordFieldEx();
    // A one-element array lets the anonymous listener store a result; it keeps only the latest new
    // value.
    final Object[] committed = new Object[1];
    field.addPropertyChangeListener("value", new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        committed[0] = e.getNewValue();
      }
    });
    field.setText("secret");
    // postActionEvent fires the field's action listeners as Enter would, and the password
    // characters are expected as the new "value".
    field.postActionEvent();
    assertArrayEquals("secret".toCharArray(), (char[]) committed[0]);
  }

  @Test
  void halfStateIconPaintsAtItsPosition() {
    final Icon square = new Icon() {
      public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(Color.RED);
        g.fillRect(x, y, 20, 20);
      }
      public int getIconWidth() {
        return 20;
      }
      public int getIconHeight() {
        return 20;
      }
    };
    // Overrides lookupIcon so that painting uses the 20 by 20 red square for any kind.
    StateIcon icon = new StateIcon(StateIcon.KIND_ONE, true) {
      protected Icon lookupIcon(int kind) {
        return square;
      }
    };
    BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    // Paints at (20,20) with a null component. Red is expected at (25,25), inside the square, and
    // none at (15,15), above and left of the given position.
    icon.paintIcon(null, g, 20, 20);
    g.dispose();
    assertEquals(10, icon.getIconWidth());
    assertEquals(Color.RED.getRGB(), image.getRGB(25, 25));
    assertNotEquals(Color.RED.getRGB(), image.getRGB(15, 15));
  }

  @Test
  void fixedSizeLabelKeepsItsComputedWidth() {
    // Built with width 50. With fixed size on, both the preferred and the minimum width report 50
    // even though the text is a single letter.
    FixedSizeLabel label = new FixedSizeLabel("a", JLabel.LEFT, 50, new String[] {"b"});
    label.setFixedSize(true);
    assertEquals(50, label.getPreferredSize().width);
    assertEquals(50, label.getMinimumSize().width);
  }

  @Test
  void fontAccessorsChangeSizeAndStyle() {
    JLabelEx label = new JLabelEx("a");
    JComboBoxEx combo = new JComboBoxEx();
    // The fonts are captured before any change, so the checks measure the adjustment of 4 against
    // the starting size.
    Font labelFont = label.getFont(), comboFont = combo.getFont();
    label.setFontSizeAdjustment(4);
    label.setFontStyle(Font.BOLD);
    combo.setFontSizeAdjustment(4);
    combo.setFontStyle(Font.BOLD);
    assertEquals(labelFont.getSize() + 4, label.getFont().getSize());
    assertTrue(label.getFont().isBold());
    assertEquals(comboFont.getSize() + 4, combo.getFont().getSize());
    assertTrue(combo.getFont().isBold());
  }
}
