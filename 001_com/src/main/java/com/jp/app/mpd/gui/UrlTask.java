package com.jp.app.mpd.gui;

import dev.util.BrowserLauncher;

import java.net.URL;

/**
 * Sends a URL (POST "url", with the text fields and the URL as text), or, made with a URL alone,
 * opens that page in the browser.
 */
public class UrlTask extends TextTask {
	protected final boolean browse;

	public UrlTask(MPDApplication app, MPDActionView view, String name, URL url){
		// The URL's text is what goes out as the text field.
		super(app, view, name, url.toString());
		this.browse = false;
	}

	public UrlTask(MPDApplication app, String url){
		// No view and no name: succeeded then has no view to tell.
		super(app, null, null, url);
		this.browse = true;
	}

	@Override
	protected String getCommand(){
		return "url";
	}

	/** Opening a page is no send: it runs outside the count of active sends. */
	@Override
	protected String doInBackground() throws Exception {
		if(browse){
			// Runs without count(1), so neither the busy icon nor isBusy sees it.
			BrowserLauncher.openURL(text);
			return text;
		}
		return super.doInBackground();
	}
}
