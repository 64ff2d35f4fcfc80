package dev.gui.pane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Fills the user field of a {@link CredentialPane} when another entry is selected in its combo.
 */
class ComboSelectionListener implements ItemListener {
    final CredentialPane owner;

    ComboSelectionListener(CredentialPane owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A combo change fires DESELECTED for the old entry and SELECTED for the new one. Reacting
        // only to SELECTED syncs the field once per change.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            this.owner.syncUserField();
        }
    }
}
