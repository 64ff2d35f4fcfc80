package com.jp.app.mpd.gui;

import dev.kit.hud.DragListener;
import dev.kit.hud.Side;
import dev.kit.hud.TrayController;

/**
 * Stand-in for the native macOS drop zone at the screen edge (a Cocoa window the program cannot have here):
 * it keeps the side and the drag listener, and shows nothing. Used on macOS only.
 */
public class MacOsDropZone implements TrayController {
	protected Side state = Side.None;
	protected DragListener listener;

	public Side getState(){
		return state;
	}

	public void setState(Side state){
		this.state = state;
	}

	/**
	 * Replaces any earlier listener and sets the starting side.
	 */
	public void register(DragListener listener, Side initialState){
		this.listener = listener;
		this.state = initialState;
	}

	public void release(){
		// The side is kept after release.
		listener = null;
	}
}
