package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.Account;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * <strong>AccountAction</strong> is an entry of the account menu: it brings
 * the main window up with its account, or with the account choice when it has
 * none.
 */
@SuppressWarnings("all")
public class AccountAction extends AbstractAction
{
	final Account account;

	public AccountAction(Account account, KeyStroke keyStroke)
	{
		// A null account gives the entry no name.
		super(account != null ? account.toString() : null);
		this.account = account;
		putValue(ACCELERATOR_KEY, keyStroke);
	}

	public void actionPerformed(ActionEvent e)
	{
		// The window is brought up in a later event, after the menu has finished handling the
		// choice.
		SwingUtilities.invokeLater(new ActivateWindowTask(this));
	}
}
