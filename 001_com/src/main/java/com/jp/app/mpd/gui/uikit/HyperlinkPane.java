package com.jp.app.mpd.gui.uikit;

import dev.gui.HyperlinkMouseHandler;

import java.net.URL;

import javax.swing.JComponent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * <strong>HyperlinkPane</strong> makes the HTML links of a component's text
 * clickable; a clicked link is opened in the browser.
 */
public class HyperlinkPane implements HyperlinkListener
{
	protected final JComponent control;

	public HyperlinkPane(JComponent control)
	{
		this.control = control;
		new HyperlinkMouseHandler(control, this);
	}

	public void hyperlinkUpdate(HyperlinkEvent e)
	{
		// Only clicks count, not hovering; links that have no URL are ignored.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
			handleLink(e.getURL());
	}

	/**
	 * Opens the link that was clicked.
	 */
	protected void handleLink(URL url)
	{
		// Protected, so subclasses can handle links differently.
		DesktopIntegration.openURL(url.toString());
	}
}
