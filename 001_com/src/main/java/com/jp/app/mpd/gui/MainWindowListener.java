package com.jp.app.mpd.gui;

import java.awt.SystemTray;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listens to the main window: on close it saves the window's bounds, then hides the window when it
 * closes to the tray and the tray shows the program's icon, or else exits.
 */
class MainWindowListener extends WindowAdapter {
	final MPDApplication app;

	MainWindowListener(MPDApplication app){
		this.app = app;
	}

	@Override
	public void windowClosing(WindowEvent e){
		// The bounds are saved on both paths, before hiding or exiting.
		app.saveSession(e.getWindow());
		// Hides only when a tray icon exists to bring the window back; otherwise the program
		// exits.
		if(app.isCloseToTray() && SystemTray.isSupported() && SystemTray.getSystemTray().getTrayIcons().length > 0){
			MPDApplication.setFrameVisible(false);
		}else{
			app.exit();
		}
	}
}
