package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.Document2;

@SuppressWarnings("all")
class OpenDocumentTask implements Runnable
{
	final DesktopIntegration integration;
	final Document2 document;

	OpenDocumentTask(DesktopIntegration integration, Document2 document)
	{
		this.integration = integration;
		this.document = document;
	}

	public void run()
	{
		integration.fApplication.handleTransfer(document, null);
	}
}
