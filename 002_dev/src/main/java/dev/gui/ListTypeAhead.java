package dev.gui;

import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;

/**
 * <p>A variation of TransientPopup which displays a popup for the purpose of
 * finding and selecting values within a JList.  This selector does not create
 * completions automatically, even if the initial character of the search text
 * matches another value. </p>
 */
public class ListTypeAhead extends TransientPopup implements PopupListener
{
	/**
	 * Indicates whether the search is to be performed across the entire text range, or merely
	 * based on the initial leading characters.
	 */
	protected boolean infixMatch = false;


	/**
	 * Initializes a newly-allocated instance around a specific component.
	 * @param   component   the component which this popup should track consuming events for.
	 */
	public ListTypeAhead(JComponent component) {
		super(component);
		addListener(this);
	}


	/**
	 * Selects the first list item matching the popup's search text, or clears the selection
	 * if no item matches.
	 */
	@Override
	public void popupHidden(TransientPopup popup)
	{
		JList list = (JList) component;
		String text = popup.getText().toLowerCase(); boolean flowFlag = JCDialog.flowFlag;
		ListModel model = list.getModel();
		int cSize = model.getSize();
		boolean noneMatched = true;

		try
		{
			if (!text.equals(""))
			{
				for (int i = 0; i < cSize; ++i)
				{
					String itemText = getItemText(model, i);
					if (itemText != null && matches(text, itemText))
					{
						list.setSelectedValue(model.getElementAt(i), true);
						noneMatched = false;
						if (!flowFlag) break;
					}
					if (flowFlag) break;
				}
			}
			if (noneMatched)
				list.clearSelection();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}


	@Override
	public void popupMoved(TransientPopup popup,
												 Point point)
	{
	}


	@Override
	public void popupShown(TransientPopup popup)
	{
	}


	/**
	 * Determines whether text containers are to be matched according to an infix comparison.  In
	 * this mode, the search text can appear anywhere within a larger text string and still be
	 * considered a match.  If matching is based on prefixes alone, then a match occurs only if
	 * the leading characters of the text within a container match the search text.
	 *
	 * @return   TRUE if the matching is comparing based on the entire length of the text,
	 *           otherwise FALSE and comparison is based on leading characters alone.
	 */
	public boolean getInfixMatch()
	{
		return infixMatch;
	}


	/**
	 * Specifies whether items in the list should be matched if there is merely an infix match
	 * (all characters are found, regardless of where they occur in the searchable element's
	 * text), or if matching is to apply to leading characters only.  Note that the
	 * default for this property is FALSE.
	 *
	 * @param   matchSubstrings   TRUE if substrings are to be matched, or FALSE if prefix
	 * matching should apply.
	 */
	public void setInfixMatch(boolean matchSubstrings)
	{
		infixMatch = matchSubstrings;
	}


	/**
	 * Indicates whether the given search criteria matches the specified item.
	 *
	 * @param   criteria   a string of characters to search for.
	 * @param   item       an item within the list which may or may not contain the specified
	 * criteria.
	 *
	 * @return   TRUE if the search criteria was found within the item, otherwise FALSE.
	 */
	protected boolean matches(String criteria,
														String item)
	{
		item = item.toLowerCase();
		if (getInfixMatch())
			return (item.indexOf(criteria) != -1);
		else
		{
			return item.startsWith(criteria);
		}
	}


	/**
	 * Returns the text of the list element at the given index, or NULL if that element is NULL.
	 */
	protected String getItemText(ListModel model,
															 int element)
	{
		Object value = model.getElementAt(element);
		return (value != null) ? value.toString() : null;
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
		if (event.getKeyCode() == KeyEvent.VK_ESCAPE && !isVisible())
			return false;
		else if (event.getKeyCode() == KeyEvent.VK_ENTER && event.getModifiers() == 0 && isVisible())
		{
			setVisible(false);
			return true;
		}
		else
			return super.isKeyAccepted(event);
	}
}
