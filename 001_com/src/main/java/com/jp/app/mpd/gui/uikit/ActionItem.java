package com.jp.app.mpd.gui.uikit;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * <strong>ActionItem</strong> is an entry of the tool bar: a title, an icon,
 * a tool tip and the key stroke that selects it.
 */
public interface ActionItem
{
	String getTitle();

	Icon getIcon();

	String getToolTip();

	/**
	 * Returns the key stroke that selects the item, or {@code null}.
	 */
	KeyStroke getKeyStroke();
}
