package dev.gui;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JToolTip;
import javax.swing.JTree;

public class TooltipTree extends JTree implements TooltipOwner {

  TreeTooltipHelper helper = new TreeTooltipHelper(this);

  static {
    // Registers the UI delegate once per class load, before any instance is built.
    PopupMenuHandler.registerHandler(TooltipTree.class.getName(), new TreePopupSelector());
  }

  public TooltipTree() {
    super();
  }

  public TooltipTree(Object[] value) {
    super(value);
  }

  public TooltipTree(Vector value) {
    super(value);
  }

  public TooltipTree(Hashtable value) {
    super(value);
  }

  public TooltipTree(javax.swing.tree.TreeNode root) {
    super(root);
  }

  public TooltipTree(javax.swing.tree.TreeNode root, boolean asksAllowsChildren) {
    super(root, asksAllowsChildren);
  }

  public TooltipTree(javax.swing.tree.TreeModel newModel) {
    super(newModel);
  }

  /**
   * Returns the tooltip location supplied by the tooltip helper.
   * @see javax.swing.JComponent#getToolTipLocation
   */
  @Override
  public java.awt.Point getToolTipLocation(java.awt.event.MouseEvent event) {
    return helper.getToolTipLocation();
  }

  /**
   * Returns an empty string if the helper has a tooltip for the event's
   * location, otherwise null.
   */
  @Override
  public String getToolTipText(java.awt.event.MouseEvent event) {
    // The empty string only switches the tooltip on; the helper's createToolTip supplies the
    // content.
    return helper.hasToolTipAt(event.getX(), event.getY()) ? "" : null;
  }

  /**
   * Returns the <code>JToolTip</code> created by the tooltip helper.
   */
  @Override
  public JToolTip createToolTip() {
    return helper.createToolTip();
  }

  public TreeTooltipHelper getTooltipHelper() {
    return helper;
  }
}
