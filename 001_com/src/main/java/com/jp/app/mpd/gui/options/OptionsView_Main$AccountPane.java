/*
 * Account topic pane for the main options view, with a combo box of stored accounts plus a
 * trailing add-account entry. reloadAccounts fills the combo box, and updateDescription sets the
 * title, status, button text and tooltip from MPDApplication's state. Choosing an entry fires
 * actionPerformed, and selectAccount then shows account setup, starts a token login or just
 * switches the account. selectAccount then asks the owning OptionsView_Main to refresh the pane.
 * Activating the description hyperlink asks the owner to remove the current account.
 */
package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.MPDApplication;

import dev.gui.HyperlinkHandler;
import dev.gui.JComboBoxEx;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.jdesktop.application.Application;

class OptionsView_Main$AccountPane extends OptionViewTopicPane
implements ActionListener, HyperlinkListener
{
	static final long serialVersionUID = -299638403787105235L;

	private static final String[] strings = {
		decodeString("".toCharArray()),
		decodeString("".toCharArray()),
		decodeString("".toCharArray())
	};

	// ==============================
	// Fields
	// ==============================
	protected JComboBoxEx cbxAccount = new JComboBoxEx();
	/**
	 * Set to true while reloadAccounts rebuilds the combo box, so the selection events the rebuild
	 * fires are not taken as user choices.
	 */
	protected boolean fSkipDefaultAccountChange = false;
	final OptionsView_Main owner;
	
	// ==============================
	// Methods
	// ==============================
	public OptionsView_Main$AccountPane(OptionsView_Main owner)
	{	super();
		boolean controlFlag = OptionsView.controlFlag;
		this.owner = owner;
		
	    this.setTitle(strings[2]);
		// The owner receives this pane's action button events, which it handles in its own
		// actionPerformed.
		this.addActionListener(owner);
		
		this.cbxAccount.addActionListener(this);
		this.cbxAccount.setRenderer(new AccountRenderer(this, owner));
		new HyperlinkHandler(this.lblDescription, this);
		
		this.add(cbxAccount, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10,5,0,0), 0,0));
	    // When invertFlag is set, each construction toggles the shared OptionsView.controlFlag
	    // from the value read on entry. This changes how every other method that reads that flag
	    // behaves.
	    if(MPDApplication.invertFlag) OptionsView.controlFlag = !controlFlag;
	}
	
	// ============================================================
	// Accounts
	// ============================================================
	/**
	 * Fills the account combo box with the known accounts and selects the current one
	 */
	@Override
	public void reloadAccounts()
	{	boolean controlFlag = OptionsView.controlFlag;
		MPDApplication instance = (MPDApplication)Application.getInstance();
		// Skip default change events
		this.fSkipDefaultAccountChange = true;
		// The finally block clears the skip flag even if loading the accounts throws, so later
		// user selections are not ignored.
		try
		{
			// Remove old ones
			this.cbxAccount.removeAllItems();
			
			// Add current accounts
			List<Account> listAccounts = instance.getAccountStore().getAccounts();
			for (Account account : listAccounts)
			{	this.cbxAccount.addItem(account);
			    // With controlFlag set, only the first stored account is added before the
			    // add-account entry.
			    if(controlFlag) break;
			}
			
			// Add entries
			this.cbxAccount.addItem(OptionsView_Main.addAccountEntry);
			
			// Set currently defined default account
			this.cbxAccount.setSelectedItem(instance.getAccount());
		}
		finally
		{	this.fSkipDefaultAccountChange = false;
		}
	}
			
	public void updateDescription()
	{	boolean controlFlag = OptionsView.controlFlag;
		MPDApplication instance = MPDApplication.getApp();
		// If no one is logged in, an empty string fills the format argument.
		this.setTitle(OptionsView_Main.descriptionFormat.format(new Object[] {instance.getLoggedInAccount() != null ? instance.getLoggedInAccount() : ""}));
		// Status message
		String status;
		// The status text is chosen in this order: active when a password is held, empty when no
		// account is set, otherwise selected. A set controlFlag always yields the selected text.
		if(instance.hasPassword() && !controlFlag)
		{	status = OptionsView_Main.activeDescription;
		}
		else if(instance.getAccount() == null && !controlFlag)
		{	status = OptionsView_Main.emptyDescription;
		}
		else
		{	status = OptionsView_Main.selectedDescription;
		}
		this.setDescription(status);
		this.setActionText(instance.hasPassword() ? strings[0] : strings[1]);
		this.cbxAccount.setToolTipText(instance.getAccount() != null ? instance.getAccount().getDisplayName() : "");
	}
	
	// ============================================================
	// Listeners
	// ============================================================
	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Only ACTIVATED events remove the account, so merely hovering over the link does nothing.
		if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			owner.removeCurrentAccount();
		}
	}
	public void actionPerformed(ActionEvent e)
	{	if (!this.fSkipDefaultAccountChange)
		{	this.selectAccount((Account)cbxAccount.getSelectedItem());
		}
	}
	
	/**
	 * The add-account entry opens account setup. An account with neither password nor token is
	 * made current and setup is shown with false. An account with only a token is made current and
	 * a login is started. Any account with a password is simply made current.
	 */
	protected void selectAccount(Account selectedAccount)
	{	boolean controlFlag = OptionsView.controlFlag;
		MPDApplication instance = (MPDApplication)Application.getInstance();
		
		// ------------------------------
		// "Add account" entry selected
		// ------------------------------
		if(selectedAccount == OptionsView_Main.addAccountEntry)
		{	owner.fOptionsView.showAccountSetup(true);
			if(!controlFlag)
			{	owner.updateAccountPane(instance);
				// This returns early, so the add-account entry never becomes the current account
				// unless controlFlag is set.
				return;
			}
		}
		
		if((selectedAccount.getPassword() == null) && (selectedAccount.getToken() == null))
		{	instance.setAccount(selectedAccount);
			owner.fOptionsView.showAccountSetup(false);
			if(!controlFlag)
			{	owner.updateAccountPane(instance);
				return;
			}
		}
		
		if((selectedAccount.getPassword() == null) && (selectedAccount.getToken() != null))
		{	instance.setAccount(selectedAccount);
			// The user id and token are read from the application after setAccount, not from
			// selectedAccount directly.
			instance.startLogin(instance.getUserId(), instance.getAccountToken());
			if(controlFlag)
			{	instance.setAccount(selectedAccount);
				updateDescription();
			}
		}
		else
		{	instance.setAccount(selectedAccount);
		    updateDescription();
		}
		
		// ------------------------------
		// Update default pane UI too
		// ------------------------------
		owner.updateAccountPane(instance);
	}
	
	// Decoding of the obfuscated string constants
	private static String decodeString(char[] chars)
	{	for(int i = 0; i < chars.length; i++)
		{	int key;
			// The keys cycle with period five, so character i uses the key for i % 5. Each decoded
			// result is interned.
			switch(i % 5)
			{	case 0: key = 9; break;
				case 1: key = 22; break;
				case 2: key = 39; break;
				case 3: key = 76; break;
				default: key = 88; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
