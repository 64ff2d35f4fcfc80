/*
 * Covers bean-backed table models and two table helpers. A BeanTableModel maps one column onto the
 * name property of a small bean and is sorted both ways, with null names last when ascending and
 * first when descending. BeanComparator is checked on two nulls. A TableDecorator selects rows as
 * letters are typed. A PopupMenuHandler selects the row under a right-button press and then shows
 * its menu.
 */
package dev.gui.table;

import static org.junit.jupiter.api.Assertions.*;

import dev.gui.PopupMenuHandler;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class TableTest {
  /**
   * A bean with a getter and a setter for name, the property that the model's single column reads
   * and writes.
   */
  public static class Person {
    String name;

    public Person(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  /**
   * Collects column 0 row by row, in the model's current order.
   */
  static List<Object> names(BeanTableModel model) {
    List<Object> result = new ArrayList<Object>();
    for (int i = 0; i < model.getRowCount(); i++)
      result.add(model.getValueAt(i, 0));
    return result;
  }

  @Test
  void beanModelSortsByPropertyWithNullsLastAscending() {
    // The column binds the name property and shows Name as its header, which the check on the
    // table confirms after setupTable.
    BeanTableModel model = new BeanTableModel(new TableColumnEx[] {new TableColumnEx(0, 80, "name", "Name")}, Person.class);
    JTable table = new JTable();
    model.setupTable(table);
    model.setBeanList(new ArrayList<Object>(Arrays.asList(new Person("Bob"), new Person(null), new Person("Anna"))));
    assertEquals("Name", table.getColumnName(0));
    model.sortByProperty("name", true);
    assertEquals(Arrays.asList("Anna", "Bob", null), names(model));
    // Descending reverses the whole order, so the null row comes first: null, Bob, Anna.
    model.sortByProperty("name", false);
    assertEquals(Arrays.asList(null, "Bob", "Anna"), names(model));
    // Row 0 now holds the person with the null name, and writing through the model sets that name.
    model.setValueAt("Zoe", 0, 0);
    assertEquals("Zoe", model.getValueAt(0, 0));
  }

  @Test
  void beanComparatorTakesTwoNullsAsEqual() {
    BeanTableModel model = new BeanTableModel(new TableColumnEx[] {new TableColumnEx(0, 80, "name", "Name")}, Person.class);
    Person a = new Person(null), b = new Person(null);
    // Both directions give 0 for two nulls, so flipping the direction does not change the result
    // for equal nulls.
    assertEquals(0, new BeanComparator(model, "name", true).compare(a, b));
    assertEquals(0, new BeanComparator(model, "name", false).compare(b, a));
  }

  @Test
  void decoratedTableSelectsRowAsTextIsTyped() throws Exception {
    final JTable table = new JTable(new DefaultTableModel(new Object[][] {{"Anna"}, {"Bert"}, {"Bob"}}, new Object[] {"Name"}) {
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    });
    final JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      frame.add(table);
      new TableDecorator(table);
      frame.pack();
      frame.setVisible(true);
    });
    // Each letter is sent as a key press carrying its character. b selects Bert in row 1, the
    // first name that starts with b. The next letter extends the prefix to bo, which moves the
    // selection to Bob in row 2.
    for (char c : "bo".toCharArray()) {
      SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED,
          System.currentTimeMillis(), 0, KeyEvent.getExtendedKeyCodeForChar(c), c)));
      assertEquals(c == 'b' ? 1 : 2, table.getSelectedRow());
    }
    SwingUtilities.invokeAndWait(frame::dispose);
  }

  @Test
  void popupTriggerSelectsRowUnderMouseAndShowsMenu() throws Exception {
    final JTable table = new JTable(new DefaultTableModel(new Object[][] {{"Anna"}, {"Bert"}, {"Bob"}}, new Object[] {"Name"}));
    final JFrame frame = new JFrame();
    final JPopupMenu menu = new JPopupMenu();
    menu.add("Open");
    SwingUtilities.invokeAndWait(() -> {
      frame.add(table);
      new PopupMenuHandler(table, menu);
      frame.pack();
      frame.setVisible(true);
    });
    final Rectangle cell = table.getCellRect(1, 0, true);
    // A right-button press two pixels inside the cell of row 1, with the popup-trigger flag set.
    SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED,
        System.currentTimeMillis(), MouseEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3)));
    // Drains anything the handler queued before the selection and the menu are checked.
    SwingUtilities.invokeAndWait(() -> { });
    assertEquals(1, table.getSelectedRow());
    assertTrue(menu.isVisible());
    SwingUtilities.invokeAndWait(frame::dispose);
  }
}
