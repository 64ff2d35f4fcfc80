/*
 * When run, hands the stored document source to the application's handleTransfer, passing null as
 * the second argument.
 */
package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.DocumentSource;

@SuppressWarnings("all")
class OpenDocumentTask implements Runnable
{
	final DesktopIntegration integration;
	final DocumentSource source;

	OpenDocumentTask(DesktopIntegration integration, DocumentSource source)
	{
		this.integration = integration;
		this.source = source;
	}

	public void run()
	{
		integration.fApplication.handleTransfer(source, null);
	}
}
