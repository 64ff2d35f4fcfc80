package com.jp.app.mpd.gui;

import java.io.IOException;

/**
 * Service pages of the selected server: "status" (service status) and "update" (update page).
 */
public class UpdateService {
	protected static MPDApplication app;

	public static void init(){
		app = MPDApplication.getApp();
	}

	public static String getStatusUrl(){
		return getUrl("status");
	}

	public static String getUpdateUrl(){
		return getUrl("update");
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
