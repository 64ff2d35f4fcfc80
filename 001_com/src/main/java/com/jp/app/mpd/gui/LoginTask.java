package com.jp.app.mpd.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jdesktop.application.Task;

/**
 * Logs the current account in: POST "login" with the fields user and token. The reply holds the session
 * password on its first line and, optionally, the display name on the second.
 */
public class LoginTask extends Task<String[], Void> {
	protected final MPDApplication app;
	protected final String userId;
	protected final String token;
	protected ServerEntry server;

	public LoginTask(MPDApplication app, String userId, String token){
		super(app);
		this.app = app;
		this.userId = userId;
		this.token = token;
	}

	@Override
	protected String[] doInBackground() throws Exception {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("user", userId);
		fields.put("token", token);
		// The server is taken when the task runs and kept, so succeeded can record its protocol.
		server = app.getServerStore().getSelected();
		String reply = server.post("login", fields);
		// An empty reply counts as a failed login.
		if(reply.length() == 0){
			throw new ServiceException("no session");
		}
		// Split on "\n" only; trim in succeeded removes a "\r" left by "\r\n", e.g. "abc\r\nJo"
		// gives "abc" and "Jo".
		return reply.split("\n");
	}

	@Override
	protected void succeeded(String[] reply){
		Account account = app.getAccount();
		if(account != null){
			// Stored by enum name, e.g. "HTTPS".
			account.setProtocol(server.getProtocol().name());
		}
		if(reply.length > 1){
			// A second line sets the display name before the session opens; without one the name
			// is kept.
			app.setAccessKey(reply[1].trim());
		}
		app.openSession(reply[0].trim());
	}

	@Override
	protected void failed(Throwable cause){
		app.showError(cause, true);
	}
}
