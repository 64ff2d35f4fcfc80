package com.jp.app.mpd.gui.uikit;

import java.awt.PopupMenu;

import javax.swing.JFrame;

/**
 * <strong>MacDesktopIntegration</strong>: the dock menu, the dock badge and
 * the activation of the application on macOS. Plain stand-in: there is no
 * dock here; it keeps the menu and badge and brings the main frame to the
 * front.
 */
@SuppressWarnings("all")
public class MacDesktopIntegration
{
	final DesktopIntegration integration;
	protected PopupMenu fDockMenu;
	protected String fBadge;

	public MacDesktopIntegration(DesktopIntegration integration)
	{
		this.integration = integration;
	}

	public void setDockMenu(PopupMenu menu)
	{
		// Only kept; no dock shows it.
		fDockMenu = menu;
	}

	public void setFrameVisible(boolean visible)
	{
		JFrame _frame = integration.fApplication.getMainFrame();
		// Only making visible has an effect; false leaves the frame as it is.
		if (visible)
			_frame.toFront();
	}

	public void setBadge(String badge)
	{
		fBadge = badge;
	}
}
