/*
 * Contract for a collection of items with a selected item, a current item, single or multiple
 * selection mode, bulk add, remove and retain operations, and listeners.
 */
package dev.gui;

import java.util.Collection;

public interface ItemSelection {
   boolean contains(Object item);
   Collection getItems();
   Object getSelected();
   void setSelected(Object item);
   void addItem(Object item);
   void addItems(Collection items);
   void removeItem(Object item);
   void removeItems(Collection items);
   void setCurrent(Object item);
   void retainItems(Collection items);
   void clear();
   boolean isEmpty();
   boolean isMultiSelect();
   void setMultiSelect(boolean value);
   void addListener(ItemSelectionListener l);
   void removeListener(ItemSelectionListener l);
}
