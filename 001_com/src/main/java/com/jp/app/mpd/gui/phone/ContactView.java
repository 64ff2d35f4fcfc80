package com.jp.app.mpd.gui.phone;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The contacts window, owned by the main frame.
 */
public class ContactView extends JDialog
{
	public ContactView(Frame owner)
	{
		super(owner);
	}
}
