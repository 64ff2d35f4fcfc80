package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.DocumentSource;

@SuppressWarnings("all")
class OpenDocumentTask implements Runnable
{
	final DesktopIntegration integration;
	final DocumentSource document;

	OpenDocumentTask(DesktopIntegration integration, DocumentSource document)
	{
		this.integration = integration;
		this.document = document;
	}

	public void run()
	{
		integration.fApplication.handleTransfer(document, null);
	}
}
