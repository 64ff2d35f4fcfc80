package com.jp.app.mpd.gui.uikit;

import java.awt.FlowLayout;
import java.text.MessageFormat;

import javax.swing.JComponent;

/**
 * <strong>ToolBarViewController</strong> is the tool bar of view buttons: one
 * {@link ToolBarButton} per {@link ActionItem}; the selected item is handed to
 * the selection listeners.
 */
public class ToolBarViewController extends JComponent
{
	/**
	 * Two arguments: "{0} ({1})" with "A" and "B" gives "A (B)".
	 */
	static MessageFormat toolTipFormat = new MessageFormat("{0} ({1})");

	protected ActionItem fSelectedItem;
	protected final ListenerList<ActionItem> fSelectionListeners = new ListenerList<ActionItem>();

	static final long serialVersionUID = 1L;

	public ToolBarViewController()
	{
		setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));
	}

	/**
	 * Adds a button for the item.
	 */
	public void addItem(ActionItem item)
	{
		add(new ToolBarButton(this, item));
		revalidate();
	}

	public ListenerList<ActionItem> getSelectionListeners()
	{
		return fSelectionListeners;
	}

	public ActionItem getSelectedItem()
	{
		return fSelectedItem;
	}

	/**
	 * Selects the item: its button stays pressed, the others are released, and
	 * the listeners are told.
	 */
	public void selectItem(ActionItem item)
	{
		fSelectedItem = item;
		for (int i = 0; i < getComponentCount(); i++)
			if (getComponent(i) instanceof ToolBarButton)
				((ToolBarButton) getComponent(i)).setSelected(((ToolBarButton) getComponent(i)).getItem() == item);
		// Listeners are told even when the item was already selected.
		fSelectionListeners.notifyListeners(item, this);
	}
}
