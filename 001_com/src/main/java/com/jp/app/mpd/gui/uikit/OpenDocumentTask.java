package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.Document2;

@SuppressWarnings("all")
class OpenDocumentTask implements Runnable
{
	final DesktopIntegration integration;
	final Document2 source;

	OpenDocumentTask(DesktopIntegration integration, Document2 source)
	{
		this.integration = integration;
		this.source = source;
	}

	public void run()
	{
		integration.fApplication.handleTransfer(source, null);
	}
}
