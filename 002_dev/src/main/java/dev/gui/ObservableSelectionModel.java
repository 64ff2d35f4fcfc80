/*
 * Selection model holding a set of selected items plus a separate lead item, and telling
 * registered listeners about every change. Single-item changes call itemChanged and bulk changes
 * call itemsChanged, each passing the current adjusting flag. The lead is compared by identity,
 * while set membership uses equals and hashCode. Listeners are kept copy-on-write, so a
 * notification loop walks a snapshot that stays stable even if listeners are added or removed
 * during dispatch.
 */
package dev.gui;

import java.util.Collection;
import java.util.HashSet;
import java.util.Vector;

public class ObservableSelectionModel implements ItemSelection {
    //----------------------------------------------------------------
    protected HashSet selectedItems = new HashSet();

    protected Object leadItem;
    protected boolean adjusting = false;

    //----------------------------------------------------------------
    public boolean isEmpty() {
        return selectedItems.isEmpty();
    }

    public Object getSelected() {
        return leadItem;
    }

    /**
     * Moves only the lead and leaves the set untouched; the previous and the new lead, when
     * non-null, each get an itemChanged call, old one first.
     */
    public void setSelected(Object item) {
        if (leadItem != item) {
            Object deselectItem = leadItem;
            leadItem = item;

            if (deselectItem != null) fireSelectionChanged(this, deselectItem, adjusting);
            if (leadItem != null) fireSelectionChanged(this, leadItem, adjusting);
        }
    }

    public void clear() {
        if (!selectedItems.isEmpty()) {
            // The copy is taken before clearing so listeners receive the removed items; an already
            // empty set produces no event, even if a lead was set through setSelected.
            Collection deselectItems = (Collection) selectedItems.clone();
            leadItem = null;
            selectedItems.clear();
            fireSelectionChanged(this, deselectItems, adjusting);
        }
    }

    //----------------------------------------------------------------
    public boolean contains(Object item) {
        return selectedItems.contains(item);
    }

    public Collection getItems() {
        // Returns a copy, so callers can change it without affecting the selection.
        return (Collection) selectedItems.clone();
    }

    public void addItem(Object item) {
        // Replaces the whole selection: clear fires the bulk deselection, and setSelected(null)
        // reports a lead that was set without being in the set. The item then becomes both lead
        // and sole member.
        clear();
        setSelected(null);

        leadItem = item;
        selectedItems.add(item);
        fireSelectionChanged(this, item, adjusting);
    }

    public void removeItem(Object item) {
        if (leadItem == item) {
            leadItem = null;
        }
        selectedItems.remove(item);
        fireSelectionChanged(this, item, adjusting);
    }

    //----------------------------------------------------------------
    public void addItems(Collection items) {

        clear();

        if (!items.isEmpty()) {
            setSelected(null);

            // The lead is the first element of the collection's iterator; for unordered
            // collections which element that is is not fixed. An empty collection only clears.
            leadItem = items.iterator().next();
            selectedItems.addAll(items);
            fireSelectionChanged(this, items, adjusting);
        }
    }

    public void removeItems(Collection items) {
        if (!items.isEmpty()) {
            if (items.contains(leadItem)) {
                leadItem = null;
            }
            selectedItems.removeAll(items);
            fireSelectionChanged(this, items, adjusting);
        }
    }

    //----------------------------------------------------------------
    public void setCurrent(Object item) {
        // Same steps as removeItem: the item leaves the set, stops being lead if it was, and is
        // reported even when it was not selected.
        if (leadItem == item) {
            leadItem = null;
        }
        selectedItems.remove(item);

        fireSelectionChanged(this, item, adjusting);
    }

    //----------------------------------------------------------------
    public void retainItems(Collection items) {
        if (!items.contains(leadItem)) {
            leadItem = null;
        }
        // Example: with {a, b, c} selected and items {b, d}, the dropped set is {a, c}, the
        // selection becomes {b}, and an itemsChanged call follows even when nothing was dropped.
        Collection deselectItems = (Collection) selectedItems.clone();
        deselectItems.removeAll(items);
        selectedItems.removeAll(deselectItems);

        fireSelectionChanged(this, deselectItems, adjusting);
    }

    //----------------------------------------------------------------
    public boolean isMultiSelect() {
        return adjusting;
    }

    public void setMultiSelect(boolean value) {
        adjusting = value;
    }

    //----------------------------------------------------------------
    protected transient Vector listeners;

    public synchronized void addListener(ItemSelectionListener l) {
        Vector newListeners = (listeners == null) ? new Vector(2) : (Vector) listeners.clone();
        if (!newListeners.contains(l)) {
            newListeners.addElement(l);
            listeners = newListeners;
        }
    }

    public synchronized void removeListener(ItemSelectionListener l) {
        if (listeners != null && listeners.contains(l)) {
            Vector newListeners = (Vector) listeners.clone();
            newListeners.removeElement(l);
            listeners = newListeners;
        }
    }

    //----------------------------------------------------------------
    protected void fireSelectionChanged(ItemSelection source, Object item, boolean adjusting) {
        if (listeners != null) {
            Vector l = listeners;
            for (int i = 0, nSize = l.size(); i < nSize; i++) {
                ((ItemSelectionListener) l.elementAt(i)).itemChanged(source, item, adjusting);
            }
        }
    }

    protected void fireSelectionChanged(ItemSelection source, Collection items, boolean adjusting) {
        if (listeners != null) {
            Vector l = listeners;
            for (int i = 0, nSize = l.size(); i < nSize; i++) {
                ((ItemSelectionListener) l.elementAt(i)).itemsChanged(source, items, adjusting);
            }
        }
    }

} // end of class ObservableSelectionModel
