package dev.gui;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JToolTip;
import javax.swing.ToolTipManager;
import javax.swing.tree.TreePath;

/** Shows the text of the tree node under the mouse as a tooltip placed over the node. */
public class TreeTooltipHelper {

    protected TooltipTree tree;
    /** The row of the last location asked about, or -1. */
    protected int row = -1;

    public TreeTooltipHelper(TooltipTree tree) {
        this.tree = tree;
        // Without this registration, the tree never asks for tooltips.
        ToolTipManager.sharedInstance().registerComponent(tree);
    }

    public boolean hasToolTipAt(int x, int y) {
        // Remembered for getToolTipLocation and createToolTip, so this method must be asked first
        // for the same point.
        row = tree.getRowForLocation(x, y);
        return row >= 0;
    }

    public Point getToolTipLocation() {
        // The row's top-left corner, so the tip lies over the node.
        Rectangle bounds = (row >= 0) ? tree.getRowBounds(row) : null;
        return (bounds != null) ? bounds.getLocation() : null;
    }

    public JToolTip createToolTip() {
        TreePath path = (row >= 0) ? tree.getPathForRow(row) : null;
        // The text is fixed when the tip is created and rendered as the tree would show it without
        // focus.
        final String text = (path == null) ? null : tree.convertValueToText(path.getLastPathComponent(),
                tree.isRowSelected(row), tree.isExpanded(row), tree.getModel().isLeaf(path.getLastPathComponent()), row, false);
        JToolTip tip = new CustomToolTip() {
            static final long serialVersionUID = 1L;

            /** Keeps the node's text; the tree only passes an empty string to switch the tip on. */
            public void setTipText(String tipText) {
                super.setTipText(text);
            }
        };
        tip.setComponent(tree);
        return tip;
    }
}
