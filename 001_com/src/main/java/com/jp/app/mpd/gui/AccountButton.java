package com.jp.app.mpd.gui;

import com.jp.app.mpd.gui.uikit.UIButton;

/**
 * The account button of the title pane, which opens the account menu.
 */
class AccountButton extends UIButton {
	static final long serialVersionUID = 1L;

	/**
	 * The title pane the button belongs to.
	 */
	final MPDFrameTilePane owner;

	AccountButton(MPDFrameTilePane owner){
		this.owner = owner;
	}
}
