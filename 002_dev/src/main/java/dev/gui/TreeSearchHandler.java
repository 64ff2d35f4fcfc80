package dev.gui;

import javax.swing.JTree;

/** Finds and selects the tree node that matches the text typed into a {@link TreeTypeAhead}. */
public interface TreeSearchHandler {

    /**
     * Receives the type-ahead, the tree to search and the popup holding the typed text.
     */
    void search(TreeTypeAhead typeAhead, JTree tree, TransientPopup popup);
}
