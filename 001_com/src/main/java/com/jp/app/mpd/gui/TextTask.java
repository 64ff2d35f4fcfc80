package com.jp.app.mpd.gui;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jdesktop.application.Task;

/**
 * Sends a text to the selected server: POST "text" with the fields user, password, name and text.
 * Counts the sends that are running; a new send is only made while none is.
 */
public class TextTask extends Task<String, Void> {
	/**
	 * Number of sends inside doInBackground; read and changed only under the class lock.
	 */
	private static int activeCount;

	protected final MPDApplication app;
	protected final MPDActionView view;
	protected final String name;
	protected final String text;

	public TextTask(MPDApplication app, MPDActionView view, String name, String text){
		super(app);
		this.app = app;
		this.view = view;
		this.name = name;
		this.text = text;
	}

	public static synchronized int getActiveCount(){
		return activeCount;
	}

	private static synchronized void count(int delta){
		activeCount += delta;
	}

	protected String getCommand(){
		return "text";
	}

	protected Map<String, String> getFields() throws IOException {
		// Insertion order becomes the order of the form fields; ServerEntry.post leaves out null
		// values.
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("user", app.getUserId());
		fields.put("password", app.getPassword());
		fields.put("name", name);
		fields.put("text", text);
		return fields;
	}

	protected String send() throws Exception {
		// getSelected gives null when no server is stored; the resulting exception reaches failed.
		return app.getServerStore().getSelected().post(getCommand(), getFields());
	}

	@Override
	protected String doInBackground() throws Exception {
		// Counted before the send and uncounted in finally, so the count drops even when post
		// throws.
		count(1);
		try {
			return send();
		} finally {
			count(-1);
		}
	}

	@Override
	protected void succeeded(String reply){
		// view is null for a URL that is only opened in the browser.
		if(view != null){
			view.sent(text);
		}
	}

	@Override
	protected void failed(Throwable cause){
		app.showError(cause, true);
	}
}
