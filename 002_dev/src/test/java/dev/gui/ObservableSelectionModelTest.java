/*
 * Tests the item set of ObservableSelectionModel. Adding an item makes the model non-empty,
 * removing one or several items deselects them, and retaining keeps only the given items. Sets are
 * compared as HashSets, so order does not matter. With a, b and c added, the lead is a. Removing
 * or dropping a leaves getSelected null, while retaining it keeps it. retainItems reports the
 * dropped items to itemsChanged listeners.
 */
package dev.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class ObservableSelectionModelTest {
  ObservableSelectionModel model = new ObservableSelectionModel();

  void select(Object... items) {
    model.addItems(Arrays.asList(items));
  }

  /**
   * A HashSet copy compares equal whatever order getItems returns.
   */
  Object selected() {
    return new HashSet(model.getItems());
  }

  @Test
  void isEmptyOnlyWithoutSelectedItems() {
    assertTrue(model.isEmpty());
    model.addItem("a");
    assertFalse(model.isEmpty());
  }

  @Test
  void removeItemDeselectsIt() {
    select("a", "b");
    model.removeItem("a");
    assertEquals(new HashSet(Arrays.asList("b")), selected());
    assertNull(model.getSelected(), "the lead was removed");
  }

  @Test
  void removeItemsDeselectsThem() {
    select("a", "b", "c");
    model.removeItems(Arrays.asList("a", "b"));
    assertEquals(new HashSet(Arrays.asList("c")), selected());
    assertNull(model.getSelected(), "the lead was removed");
  }

  @Test
  void retainItemsKeepsOnlyThoseAndReportsTheOthers() {
    final List<Object> changed = new ArrayList<Object>();
    select("a", "b", "c");
    model.addListener(new ItemSelectionListener() {
      public void itemChanged(ItemSelection source, Object item, boolean adjusting) {
      }

      public void itemsChanged(ItemSelection source, Collection items, boolean adjusting) {
        changed.addAll(items);
      }
    });
    model.retainItems(Arrays.asList("a", "c"));
    assertEquals(new HashSet(Arrays.asList("a", "c")), selected());
    assertEquals("a", model.getSelected(), "the lead is kept");
    // Only b, the dropped item, reaches the listener; a and c stay selected and are not reported.
    assertEquals(Arrays.asList("b"), changed);
    model.retainItems(Arrays.asList("c"));
    assertEquals(new HashSet(Arrays.asList("c")), selected());
    // Retaining only c drops a, the lead, so getSelected becomes null.
    assertNull(model.getSelected());
  }
}
