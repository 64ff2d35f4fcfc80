package com.jp.app.mpd.gui;

import dev.kit.hud.TransparentPane;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

/**
 * Options page of an action view: a grid of option fields, applied or reverted as a whole.
 */
public class MPDActionViewOptions extends TransparentPane {
	/**
	 * The options grid sits at the top, so it keeps its preferred height.
	 */
	protected TransparentPane pnlOptions = new TransparentPane(new GridBagLayout());
	protected MPDActionView fActionView;

	static final long serialVersionUID = 1L;

	public MPDActionViewOptions(MPDActionView owner){
		super(new BorderLayout());
		fActionView = owner;
		add(pnlOptions, BorderLayout.NORTH);
	}

	public MPDActionViewOptions(){
		// Without an owner, fActionView stays null.
		this(null);
	}

	/** Applies the edited options to the action view. */
	public void apply(){
	}

	/** Called when the page is shown. */
	public void onActivate(){
	}

	/** Drops the edits, going back to the action view's options. */
	public void revert(){
	}
}
