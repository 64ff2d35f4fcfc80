/*
 * Icon that draws an AppEntry's own icon and, when the entry can be uninstalled or updated,
 * overlays the update badge in its bottom-right corner.
 */
package com.jp.app.mpd.gui.options;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import com.jp.app.mpd.gui.uikit.AppEntry;

class BadgedIcon implements Icon
{
	protected AppEntry item;

	BadgedIcon(AppEntry item)
	{
		this.item = item;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		item.getIcon().paintIcon(c, g, x,y);
		if(item.isUninstallEnabled() || item.isUpdateEnabled()) {
			Icon badge = BadgeIcons.getUpdateBadge();
			// The badge is aligned to the bottom-right corner: for a 32-pixel icon and a 12-pixel
			// badge, it is drawn at x + 20.
			badge.paintIcon(c, g,
				x + this.getIconWidth()-badge.getIconWidth(),
				y + this.getIconHeight()-badge.getIconHeight());
		}
	}

	/**
	 * The size is read from the entry's current icon on each call, so the badge layout follows
	 * icon changes.
	 */
	public int getIconWidth()
	{
		return item.getIcon().getIconWidth();
	}

	/* (non-Javadoc)
	 * @see javax.swing.Icon#getIconHeight()
	 */
	public int getIconHeight()
	{
		return item.getIcon().getIconHeight();
	}
}
