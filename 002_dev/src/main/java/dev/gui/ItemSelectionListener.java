package dev.gui;

import java.util.Collection;
import java.util.EventListener;

/** Listener for changes of an {@link ItemSelection}. */
public interface ItemSelectionListener extends EventListener {

    void itemChanged(ItemSelection source, Object item, boolean adjusting);

    void itemsChanged(ItemSelection source, Collection items, boolean adjusting);
}
