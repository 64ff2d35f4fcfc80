package dev.gui;

import java.util.List;

import javax.swing.JTree;

/** Supplies the tree paths to expand. */
public interface PathSource {

    /** @return a list of TreePath */
    List getPaths(JTree tree);
}
