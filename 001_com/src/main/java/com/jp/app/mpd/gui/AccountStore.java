/*
 * Mirrors the account list and the current account into the "accounts" preferences node. There,
 * the count sits under "accounts", each account's values sit under indexed keys, and the current
 * account's index sits under "current". load rebuilds the list from those keys and save clears the
 * node and writes them back. setCurrent may add an account, then saves and fires a CURRENT event.
 * Both load and save fire an ACCOUNTS event.
 */
package com.jp.app.mpd.gui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The accounts and the current one, kept in the application's preferences (node "accounts").
 */
public class AccountStore {
	public static final String CURRENT = "current";
	public static final String ACCOUNTS = "accounts";

	protected final MPDApplication app;
	protected final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	protected final List<Account> accounts = new ArrayList<Account>();
	protected Account current;

	public AccountStore(MPDApplication app){
		this.app = app;
	}

	protected Preferences getNode(){
		return app.getPreferences().node(ACCOUNTS);
	}

	public void load(){
		Preferences node = getNode();
		// Clearing first keeps repeated loads from duplicating accounts.
		accounts.clear();
		int count = node.getInt(ACCOUNTS, 0);
		for(int i = 0; i < count; i++){
			// Keys that save skipped because their value was null read back as null here.
			Account account = new Account(node.get(Account.USER_ID + i, null), node.get(Account.TOKEN + i, null));
			account.setPassword(node.get(Account.PASSWORD + i, null));
			account.setAccessKey(node.get(Account.ACCESS_KEY + i, null));
			account.setProtocol(node.get(Account.PROTOCOL + i, null));
			accounts.add(account);
		}
		int index = node.getInt(CURRENT, -1);
		// An index out of range gives no current account, e.g. -1, or a stale 3 with only two
		// accounts.
		current = index >= 0 && index < accounts.size() ? accounts.get(index) : null;
		// The old value is null, so the event always fires.
		changeSupport.firePropertyChange(ACCOUNTS, null, accounts);
	}

	public void save(){
		Preferences node = getNode();
		try {
			// Clearing removes keys left over from accounts no longer in the list. A failure is
			// only printed and the save goes on.
			node.clear();
		} catch(BackingStoreException e){
			e.printStackTrace();
		}
		node.putInt(ACCOUNTS, accounts.size());
		for(int i = 0; i < accounts.size(); i++){
			Account account = accounts.get(i);
			put(node, Account.USER_ID + i, account.getUserId());
			put(node, Account.TOKEN + i, account.getToken());
			put(node, Account.PASSWORD + i, account.getPassword());
			put(node, Account.ACCESS_KEY + i, account.getAccessKey());
			put(node, Account.PROTOCOL + i, account.getProtocol());
		}
		// indexOf gives -1 when current is null or not in the list, and load reads -1 back as no
		// current account.
		node.putInt(CURRENT, accounts.indexOf(current));
		changeSupport.firePropertyChange(ACCOUNTS, null, accounts);
	}

	private static void put(Preferences node, String key, String value){
		// Preferences.put throws on a null value, so null fields are not written.
		if(value != null){
			node.put(key, value);
		}
	}

	/**
	 * This is the store's own list; edits by callers are persisted on the next save.
	 */
	public List<Account> getAccounts(){
		return accounts;
	}

	public Account getCurrent(){
		return current;
	}

	/** Makes the account current, adding it to the list when it is new, and saves the choice. */
	public void setCurrent(Account account){
		Account old = current;
		// Account does not override equals, so only this same object counts as already present.
		if(account != null && !accounts.contains(account)){
			accounts.add(account);
		}
		current = account;
		// Saving before the event means listeners find the choice already stored.
		save();
		changeSupport.firePropertyChange(CURRENT, old, account);
	}

	/** Finds an account by its user id or its display name. */
	public Account findAccount(String key){
		for(Account account : accounts){
			// The key must not be null. The first match in list order wins.
			if(key.equals(account.getUserId()) || key.equals(account.getDisplayName())){
				return account;
			}
		}
		return null;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener){
		changeSupport.addPropertyChangeListener(listener);
	}
}
