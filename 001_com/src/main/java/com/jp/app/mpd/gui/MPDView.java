package com.jp.app.mpd.gui;

import dev.kit.hud.TransparentPane;

/**
 * Base of the content views: a panel with optionally rounded corners and a painted background,
 * told when it is activated and when it should update.
 */
public class MPDView extends TransparentPane {
	/** Opaque flags; they keep their default false. */
	public static boolean devMode, argSet;

	static final long serialVersionUID = 1L;

	protected int cornerRadius;

	/**
	 * The key becomes the component's name.
	 */
	public MPDView(String key){
		setName(key);
	}

	/** Called when the view should refresh its content. */
	public void update(){
	}

	/** Called when the view has been made the current one. */
	public void onActivated(){
	}

	public void setCornerRadius(int radius){
		// Only stored; it takes effect with the next setRoundedCorners(true).
		cornerRadius = radius;
	}

	public void setRoundedCorners(boolean on){
		// Radius 0 gives square corners.
		setRadius(on ? cornerRadius : 0);
	}
}
