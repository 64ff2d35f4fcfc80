package com.jp.app.mpd.gui;

import javax.swing.JPanel;

/**
 * A view that sends something (a file, a URL, a text); the send tasks are made for it.
 */
public class MPDActionView extends JPanel {
	/** Called when a send task made for this view has sent its text. */
	public void sent(String text){
	}
}
