package dev.gui;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.JTree;

/**
 * Wrapper for the JTree.requestFocus and JTree.setSelectionPath methods.  This
 * implementation of the PopupHandler class ensures that a right-mouse click, upon
 * displaying the popup menu, also selects the node pointed to by the user.
 */
public class TreePopupSelector extends PopupHandler
{
  /**
   * Performs the necessary steps to prepare the specified tree for a popup menu by
   * explicitly assigning focus to the component and assigning it a selection path
   * at [loc].
   *
   * @param   parent  Presumed to be a JTree.
   */
  @Override
  public void prepareForPopup(Component parent,
			      JPopupMenu menu,
			      Point loc)
  {
    try
    {
      JTree tree = (JTree) parent;
      if (tree.isEnabled())
      {
	tree.requestFocus();
	tree.setSelectionPath(tree.getClosestPathForLocation(loc.x, loc.y));
      }
    }
    catch (Throwable ex)
    {
      ex.printStackTrace(System.err);
    }
  }
}
