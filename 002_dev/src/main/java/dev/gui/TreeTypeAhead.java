package dev.gui;

import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.tree.TreeNode;

/**
 * <p>A popup for the purpose of finding and selecting values within a tree.  The
 * search itself is performed by a TreeSearchHandler once the popup is hidden. </p>
 */
public class TreeTypeAhead extends TransientPopup implements PopupListener
{
	/** Default conventional option for delimiting tree node hierarchy levels in search path expressions. */
	public static final String PATH_SEPARATOR = ".";

	/**
	 * Default search handler implementation.
	 */
	public static final TreeSearchHandler DEFAULT_CONVERTER = new DefaultSelectionConverter();

	/**
	 * Performs the search within the tree based on the popup search text.
	 */
	protected TreeSearchHandler converter;


  /**
   * Initializes a newly-allocated instance around a specific tree.  This instance will
   * employ an instance of DefaultSelectionConverter to convert the typed Strings into the
   * path to select within the tree.  This instance will be made a listener of the popup.
   *
   * @param   tree   the tree component which to track consuming events for.
   */
  public TreeTypeAhead(JComponent tree)
  {
    this(tree, DEFAULT_CONVERTER);
  }


  /**
   * Initializes a newly-allocated instance around a specific tree and
   * TreeSearchHandler.  This instance will be made a listener of the popup.
   *
   * @param   tree       a non-NULL tree for which to track consuming events.
   * @param   converter  an object which translates the chosen popup search criteria into
   *                     a TreePath to select within the tree.
   */
  public TreeTypeAhead(JComponent tree, TreeSearchHandler converter)
  {    
    super(tree);
    setConverter(converter);
    addListener(this);
  }


  /**
   * Returns the helper intended to look up nodes an perform selection/expansion.
   *
   * @return the type ahead converter
   */
  public TreeSearchHandler getConverter()
  {
    return converter;
  }


  /**
   * Specifies the helper intended to look up nodes an perform selection/expansion.
   *
   * @param   converter  the type ahead converter
   */
  public void setConverter(TreeSearchHandler converter)
  {
    this.converter = converter;
  }


  /**
   * Hands the search text of the popup to the converter, if one is set.
   */
  @Override
  public void popupHidden(TransientPopup src)
  {
    if (converter != null)
      converter.search(this, (javax.swing.JTree) component, src);
  }


  @Override
  public void popupMoved(TransientPopup src,
                         Point newPoint)
  {
  }


  @Override
  public void popupShown(TransientPopup src)
  {
  }


  /**
   * Overrides superclass method to interpret modal key appropriately as a regular one.
   *
   * @param   event   the event in question.
   *
   * @return   TRUE if the specified event represents a modal key or key supported by this
   * handler.
   */
  @Override
  protected boolean isKeyAccepted(KeyEvent event)
  {
    if ((event.getKeyCode() == KeyEvent.VK_ESCAPE) && !isVisible())
      return false;
    else if ((event.getKeyCode() == KeyEvent.VK_ENTER) && (event.getModifiers() == 0) && isVisible())
    {
      setVisible(false);
      return true;
    }
    else
      return super.isKeyAccepted(event);
  }


  /**
   * Returns the name of the value associated with the specified tree node.  This method
   * exists so as to allow subclasses from easily substituting a different value here versus
   * allowing the node's toString method to return that value.  Subclasses which do override
   * this method need not invoke this implementation at all.
   *
   * @param   node   a node, or NULL.
   *
   * @return   the text of the specified node, or NULL if the node is NULL.
   */
  public String getNodeText(TreeNode node)
  {
    return (node == null) ? null : node.toString();
  }
}
