package com.jp.app.mpd.gui;

import com.jp.app.mpd.gui.uikit.UIButton;

/**
 * The Run button of the title pane.
 */
class RunButton extends UIButton {
	static final long serialVersionUID = 1L;

	/**
	 * The title pane the button belongs to.
	 */
	final MPDFrameTilePane owner;

	RunButton(MPDFrameTilePane owner){
		this.owner = owner;
	}
}
