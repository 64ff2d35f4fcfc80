package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.Account;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

/**
 * <strong>AccountsMenu</strong> is the accounts submenu of the tray and dock
 * menus: one checked entry per account, the current one checked; choosing an
 * entry brings the main window up with that account.
 */
@SuppressWarnings("all")
public class AccountsMenu extends Menu implements ItemListener
{
	final DesktopIntegration integration;
	protected Map<Account, CheckboxMenuItem> fItems = new HashMap<Account, CheckboxMenuItem>();

	public AccountsMenu(DesktopIntegration integration, String label)
	{
		super(label);
		this.integration = integration;
		refresh();
	}

	/**
	 * Rebuilds the entries from the account list.
	 */
	public void refresh()
	{
		// The map is cleared with the items, so updateAccount never reaches items of accounts that
		// were removed.
		removeAll();
		fItems.clear();
		Account _current = integration.fApplication.getAccount();
		for (Account _account : integration.fApplication.getAccountStore().getAccounts())
		{
			// Checked by identity: only the very object returned by getAccount is marked.
			CheckboxMenuItem _item = new CheckboxMenuItem(_account.toString(), _account == _current);
			_item.addItemListener(this);
			fItems.put(_account, _item);
			add(_item);
		}
	}

	/**
	 * Moves the check from the old current account to the new one.
	 */
	public void updateAccount(Account oldAccount, Account newAccount)
	{
		// Either account may be null or have no entry since the last refresh; then that side is
		// left alone.
		if (oldAccount != null && fItems.get(oldAccount) != null)
			fItems.get(oldAccount).setState(false);
		if (newAccount != null && fItems.get(newAccount) != null)
			fItems.get(newAccount).setState(true);
	}

	public void itemStateChanged(ItemEvent e)
	{
		for (Map.Entry<Account, CheckboxMenuItem> _entry : fItems.entrySet())
		{
			// AWT toggles the clicked item itself; this sets it checked again and unchecks all
			// others, so choosing the checked entry keeps it checked.
			_entry.getValue().setState(_entry.getValue() == e.getSource());
			// A throwaway action with no key stroke is run directly; its actionPerformed does not
			// read the event.
			if (_entry.getValue() == e.getSource())
				new AccountAction(_entry.getKey(), null).actionPerformed(null);
		}
	}
}
