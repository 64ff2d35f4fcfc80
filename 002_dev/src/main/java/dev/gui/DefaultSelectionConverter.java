package dev.gui;

import java.util.regex.Pattern;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Reads the typed text as a path of node-name prefixes separated by
 * {@link TreeTypeAhead#PATH_SEPARATOR}, starting below the root, and selects the first node that
 * matches; nothing changes when no node matches.
 */
public class DefaultSelectionConverter implements TreeSearchHandler {

    public void search(TreeTypeAhead typeAhead, JTree tree, TransientPopup popup) {
        String text = popup.getText();
        TreeModel model = tree.getModel();
        Object node = model.getRoot();
        if (text == null || text.length() == 0 || node == null) {
            return;
        }
        TreePath path = new TreePath(node);
        // The limit of -1 keeps trailing empty parts, and an empty part matches any name, so text
        // that ends in the separator selects the first child of the last match.
        for (String part : text.toLowerCase().split(Pattern.quote(TreeTypeAhead.PATH_SEPARATOR), -1)) {
            Object found = null;
            // The first child in model order that matches is taken, and no other sibling is tried
            // later, even if only a later one has a matching descendant.
            for (int i = 0, n = model.getChildCount(node); i < n && found == null; i++) {
                Object child = model.getChild(node, i);
                String name = (child instanceof TreeNode) ? typeAhead.getNodeText((TreeNode) child) : String.valueOf(child);
                if (name != null && name.toLowerCase().startsWith(part)) {
                    found = child;
                }
            }
            if (found == null) {
                // No match for a part leaves the current selection as it is.
                return;
            }
            node = found;
            path = path.pathByAddingChild(found);
        }
        tree.setSelectionPath(path);
        tree.scrollPathToVisible(path);
    }
}
