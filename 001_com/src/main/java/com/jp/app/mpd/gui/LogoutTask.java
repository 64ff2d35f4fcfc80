/*
 * Runs in the background, posting the user id and password to the selected server's "logout"
 * command. The result is the reply text after "OK". Any failure is shown through the application.
 */
package com.jp.app.mpd.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jdesktop.application.Task;

/**
 * Ends the session on the server: POST "logout" with the fields user and password.
 */
public class LogoutTask extends Task<String, Void> {
	protected final MPDApplication app;
	protected final String userId;
	protected final String password;

	public LogoutTask(MPDApplication app, String userId, String password){
		super(app);
		this.app = app;
		this.userId = userId;
		this.password = password;
	}

	@Override
	protected String doInBackground() throws Exception {
		// ServerEntry.post leaves out null values.
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("user", userId);
		fields.put("password", password);
		// The server is looked up when the task runs, not when it is created.
		return app.getServerStore().getSelected().post("logout", fields);
	}

	@Override
	protected void failed(Throwable cause){
		app.showError(cause, true);
	}
}
