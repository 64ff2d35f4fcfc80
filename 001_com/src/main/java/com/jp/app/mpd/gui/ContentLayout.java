package com.jp.app.mpd.gui;

import java.awt.GridBagLayout;

/**
 * Layout of the title pane: window buttons on the left, the account button on the right and the title
 * centred over the whole width.
 */
class ContentLayout extends GridBagLayout {
	static final long serialVersionUID = 1L;

	/**
	 * The title pane this layout arranges.
	 */
	final MPDFrameTilePane owner;

	ContentLayout(MPDFrameTilePane owner){
		this.owner = owner;
	}
}
