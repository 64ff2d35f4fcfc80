/*
 * Answers which tree paths to expand with the root's path alone.
 */
package dev.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/** Expands the whole tree, from its root. */
public class DefaultExpander implements PathSource {

    public List getPaths(JTree tree) {
        List<TreePath> paths = new ArrayList<TreePath>();
        Object root = tree.getModel().getRoot();
        // A model without a root yields an empty list, never a null one.
        if (root != null) {
            paths.add(new TreePath(root));
        }
        return paths;
    }
}
