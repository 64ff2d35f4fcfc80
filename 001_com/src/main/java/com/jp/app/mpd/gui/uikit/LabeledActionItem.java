package com.jp.app.mpd.gui.uikit;

/**
 * <strong>LabeledActionItem</strong> specifies an action item that contains a
 * label and description string.
 */
public interface LabeledActionItem extends ActionItem
{
	/**
	 * Returns the label of the item.
	 * 
	 * @return The label string for the item.
	 */
	String getLabel();

	/**
	 * Returns the description of the item.
	 * 
	 * @return The description string for the item.
	 */
	String getDescription();
}
