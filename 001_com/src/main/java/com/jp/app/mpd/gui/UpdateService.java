package com.jp.app.mpd.gui;

import java.io.IOException;
import java.util.Collections;

import javax.swing.SwingUtilities;

/**
 * Service pages of the selected server: "status" (service status) and "update" (update page). Started with
 * the program, it asks the server for its version ("version") once the program is up, when updates are
 * checked automatically, and lets the application tell of a newer one.
 */
public class UpdateService implements Runnable {
	/**
	 * Set by init; until then getUrl gives null.
	 */
	protected static MPDApplication app;
	protected String version;

	public static void init(){
		app = MPDApplication.getApp();
		// The first run happens on the event thread, after work already queued there.
		SwingUtilities.invokeLater(new UpdateService());
	}

	/** On the event thread: starts the check, then hands its answer to the application; else asks the server. */
	public void run(){
		// Off the event thread: the blocking version request.
		if(!SwingUtilities.isEventDispatchThread()){
			try {
				// Any failure, no server included, ends the check silently with version still
				// null.
				version = app.getServerStore().getSelected().post("version", Collections.<String, String>emptyMap());
				// Back on the event thread, with version now set, run hands it to checkUpdate.
				SwingUtilities.invokeLater(this);
			} catch(Exception e){
				// no server to ask: no update check
			}
		}else if(version != null){
			app.checkUpdate(version);
		}else if(app.isAutoCheck()){
			// The request gets its own thread so the event thread doesn't wait on the network.
			new Thread(this).start();
		}
	}

	public static String getStatusUrl(){
		return getUrl("status");
	}

	protected static String getUrl(String command){
		ServerEntry server = app != null ? app.getServerStore().getSelected() : null;
		try {
			return server != null ? server.getUrl(command).toString() : null;
		} catch(IOException e){
			return null;
		}
	}
}
