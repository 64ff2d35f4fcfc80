package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.MPDApplication;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the accounts of the account combo box: the "add account" entry, the
 * logged-in account and the others each with their icon.
 */
class AccountRenderer extends DefaultListCellRenderer
{
	final OptionsView_Main$AccountPane pane;
	final OptionsView_Main owner;

	static final long serialVersionUID = 1L;

	AccountRenderer(OptionsView_Main$AccountPane pane, OptionsView_Main owner)
	{	this.pane = pane;
		this.owner = owner;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{	super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// Compared by identity with the shared add-account entry.
		if(value == OptionsView_Main.addAccountEntry)
		{	setIcon(owner.icoAccountAdd);
		}
		else if(value instanceof Account)
		{	setText(((Account)value).getDisplayName());
			// Identity check: only the very Account object logged in gets the logged-in icon.
			setIcon(value == MPDApplication.getApp().getLoggedInAccount() ? owner.icoAccountLoggedIn : owner.icoAccount);
		}
		return this;
	}
}
