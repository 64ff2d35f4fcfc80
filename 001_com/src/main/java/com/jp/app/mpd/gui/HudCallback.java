package com.jp.app.mpd.gui;

import dev.kit.hud.HudHost;
import dev.kit.hud.DropzoneManager;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

/**
 * Tray window of the HUD drop zone: what is dropped on it goes to the application as a drag and drop.
 */
public class HudCallback extends HudHost {
	static final long serialVersionUID = 1L;

	/**
	 * Makes this window the host of the given drop zone manager.
	 */
	public void bind(DropzoneManager hud){
		setManager(hud);
	}

	@Override
	public boolean acceptDrop(JComponent c, Transferable t){
		// Always reports the drop as taken; flavors are not checked here.
		MPDApplication.getApp().handleTransfer(DocumentSource.DRAG_DROP, t);
		return true;
	}
}
