package com.jp.app.mpd.gui;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Key action of the title pane: switches to account n (0-8), or, with index -1, opens the account management.
 */
class AccountShortcutAction extends AbstractAction {
	static final long serialVersionUID = 1L;

	final MPDFrameTilePane owner;
	final int index;

	AccountShortcutAction(MPDFrameTilePane owner, int index){
		// The action name carries the index, e.g. "account3", or "account-1" for the account
		// management.
		super("account" + index);
		this.owner = owner;
		this.index = index;
	}

	public void actionPerformed(ActionEvent e){
		MPDApplication app = MPDApplication.getApp();
		List<Account> accounts = app.getAccountStore().getAccounts();
		// An index past the list does nothing. Index -1 always passes, even with no accounts, and
		// activates with null.
		if(index < accounts.size()){
			app.activateWindow(index >= 0 ? accounts.get(index) : null);
		}
	}
}
