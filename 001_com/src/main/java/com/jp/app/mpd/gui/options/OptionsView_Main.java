/*
 * Main options screen, built from stacked topic panes for account, system options, contacts, about
 * and updates, each with an action button. Its actionPerformed receives the button events and
 * routes them to the owning OptionsView or to OptionsNavigator. All its text and resource keys are
 * decoded once into static fields when the class loads. onActivated refreshes the account pane,
 * the version title and the account list each time the screen is shown, and update refreshes the
 * updates status only while this screen is current. The nested account pane calls back into
 * updateAccountPane and removeCurrentAccount.
 */
package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.AppVersion;
import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MPDView;
import com.jp.app.mpd.gui.uikit.ColorTheme;

import dev.kit.hud.GradientLineBorder;
import dev.kit.hud.TransparentPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class OptionsView_Main
extends MPDView
implements ActionListener
{

	// ==============================
	// Fields
	// ==============================
	protected OptionsView fOptionsView;
	BorderLayout mainLayout = new BorderLayout();
	/**
	 * This is built in the static block from strings[18], which works only because the strings
	 * array is declared earlier and static initializers run in textual order.
	 */
	protected static final MessageFormat descriptionFormat;
	/**
	 * Field initializers run before the constructor body, so this pane exists before fOptionsView
	 * is assigned and before buildLayout runs.
	 */
	protected OptionsView_Main$AccountPane pnlAccount = new OptionsView_Main$AccountPane(this);
	protected OptionViewTopicPane pnlSystemOptions = new OptionViewTopicPane();
	protected OptionViewTopicPane pnlContacts = new OptionViewTopicPane();
	protected OptionViewTopicPane pnlAbout = new OptionViewTopicPane();
	protected OptionViewTopicPane pnlUpdates = new OptionsView_Main$UpdatesPane(this);
	TransparentPane pnlOptions = new TransparentPane();
	GridBagLayout optionsLayout = new GridBagLayout();
	TransparentPane pnlFillY = new TransparentPane();
	/**
	 * The shared add-account entry appended to the account combo box. The account pane recognises
	 * it by reference with ==, so it must stay a single instance.
	 */
	protected static Account addAccountEntry;
	static String activeDescription;
	static String selectedDescription;
	static String emptyDescription;
	static final long serialVersionUID = 3110492467481481333L;
	
	// ------------------------------
	// Icons
	// ------------------------------
	protected final ImageIcon icoAccount;
	protected final ImageIcon icoAccountAdd;
	protected final ImageIcon icoAccountLoggedIn;
	
	private static final String[] strings = {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars(""))
	};
	
	static
	{	descriptionFormat = new MessageFormat(strings[18]);
		// The add-account entry is created with a null second argument, so it is handled as an
		// account with no password.
		addAccountEntry = new Account(strings[19], null);
		activeDescription = decodeString(decodeChars(""));
		selectedDescription = decodeString(decodeChars(""));
		emptyDescription = decodeString(decodeChars(""));
	}
	
	// ==============================
	// Methods
	// ==============================
	public OptionsView_Main(OptionsView fOptionsView)
	{
		super(strings[15]);
		this.fOptionsView = fOptionsView;
		
		ResourceMap rm = MPDApplication.getInstance().getContext().getResourceMap();
		this.icoAccount = rm.getImageIcon(strings[17]);
		this.icoAccountAdd = rm.getImageIcon(strings[14]);
		this.icoAccountLoggedIn = rm.getImageIcon(strings[16]);
		
		// Any layout failure is printed and swallowed, so construction still succeeds and the view
		// may be left only partly laid out.
		try
		{
			buildLayout();
		}
		catch(Exception e)
		{	e.printStackTrace();
		}
	}
	
	@Override
	public void update()
	{
		super.update();
		// The updates status is refreshed only while this screen is the one shown by the
		// OptionsView.
		if(fOptionsView.getCurrentView() == this)
		{	this.refreshUpdates();
		}
	}
	
	protected void refreshUpdates()
	{	boolean enabled = MPDApplication.getApp().hasNewerVersion();
		// When a newer version exists, the description is drawn in red. Otherwise its color is the
		// look-and-feel color named by strings[2].
		pnlUpdates.setDescription(enabled ? strings[0] : strings[1]);
		pnlUpdates.setDescriptionColor(enabled ? Color.RED : UIManager.getColor(strings[2]));
	}
	
	private void buildLayout() throws Exception
	{
		this.setLayout(mainLayout);
		
		this.setBorder(new CompoundBorder(new EmptyBorder(10,10,10,10), new GradientLineBorder(ColorTheme.getColor(strings[5]), 4, 1, true)));
		this.setCornerRadius(4);
		this.setRoundedCorners(true);
		
		this.setBackground(ColorTheme.getColor(strings[3]));
		this.setFillBackground(true);
		
		// Build Topics
		// ============================================================
		this.pnlOptions.setLayout(this.optionsLayout);
		
		// System Options
		this.pnlSystemOptions.setTitle(strings[9]);
		this.pnlSystemOptions.setDescription(strings[12]);
		this.pnlSystemOptions.setActionText(strings[6]);
		this.pnlSystemOptions.setActionEnabled(true);
		this.pnlSystemOptions.addActionListener(this);
		
		// Contacts
		this.pnlContacts.setTitle(strings[7]);
		this.pnlContacts.setDescription(strings[11]);
		this.pnlContacts.setActionText(strings[6]);
		this.pnlContacts.setActionEnabled(true);
		this.pnlContacts.addActionListener(this);
		
		// About
		this.pnlAbout.setDescription(strings[13]);
		this.pnlAbout.setActionText(strings[8]);
		this.pnlAbout.setActionEnabled(true);
		this.pnlAbout.addActionListener(this);
		
		// Updates
		this.pnlUpdates.setTitle(strings[10]);
		this.pnlUpdates.setActionText(strings[6]);
		this.pnlUpdates.setActionEnabled(true);
		this.pnlUpdates.addActionListener(this);
		
		// Fillers
		this.pnlFillY.setMinimumSize(new Dimension(0,0));
		
		// Add topics
		// ============================================================
		this.add(pnlOptions, strings[4].length() > 0 ? strings[4] : null);
		// The topics fill grid rows 1 to 5 in one column, and only the first has a top inset of 10
		// instead of 5.
		this.pnlOptions.add(pnlAccount, new GridBagConstraints(0, 1, 1, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10,10,0,10), 0, 0));
		this.pnlOptions.add(pnlSystemOptions, new GridBagConstraints(0, 2, 1, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,10,0,10), 0, 0));
		this.pnlOptions.add(pnlContacts, new GridBagConstraints(0, 3, 1, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,10,0,10), 0, 0));
		this.pnlOptions.add(pnlAbout, new GridBagConstraints(0, 4, 1, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,10,0,10), 0, 0));
		this.pnlOptions.add(pnlUpdates, new GridBagConstraints(0, 5, 1, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,10,0,10), 0, 0));
		// The filler at row 10 is the only cell with vertical weight, so it takes all the extra
		// height and keeps the topics packed at the top.
		this.pnlOptions.add(pnlFillY, new GridBagConstraints(0, 10, 1, 1, 0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
	}
	
	@Override
	public void addNotify()
	{
		super.addNotify();
	}
	
	@Override
	public void onActivated()
	{
		// This runs on every activation: the account pane is refreshed before reloadAccounts, and
		// the About title is rebuilt from the app name and the current version.
		super.onActivated();
		MPDApplication instance = (MPDApplication)Application.getInstance();
		
		// Update account pane
		this.updateAccountPane(instance);
		
		// Set version info
		this.pnlAbout.setTitle(instance.getAppName() + " " + new AppVersion().getVersion());
		
		// Update accounts
		this.pnlAccount.reloadAccounts();
		
		// Request focus on an actual selectable topic
		// ============================================================
		if(instance.hasPassword())
		{	this.pnlSystemOptions.requestFocusInWindow();
			if(!OptionsView.controlFlag) return;
		}
		this.pnlAccount.requestFocusInWindow();
	}
	
	protected void updateAccountPane(MPDApplication instance)
	{
		this.pnlAccount.updateDescription();
	}
	
	public void actionPerformed(ActionEvent e)
	{	boolean controlFlag = OptionsView.controlFlag;
		
		// Each check compares the event source with one pane's button, so at most one branch
		// matches. The returns only skip the remaining comparisons.
		if(e.getSource() == pnlAccount.getActionButton())
		{	
			MPDApplication instance = MPDApplication.getApp();
			// When a password is held, the action logs out and then refreshes the pane. Otherwise
			// it opens the login screen. With controlFlag set, the login screen also opens after a
			// logout.
			if(instance.hasPassword())
			{
				instance.logout();
				this.updateAccountPane(instance);
				if(controlFlag) fOptionsView.showLogin();
			}
			else
			{	fOptionsView.showLogin();
			}
			if(!controlFlag) return;
		}
		if(e.getSource() == pnlSystemOptions.getActionButton()) {	this.openSystemOptions(); if(!controlFlag) return;}
		if(e.getSource() == pnlContacts.getActionButton()) {	fOptionsView.showContacts(); if(!controlFlag) return;}
		if(e.getSource() == pnlAbout.getActionButton()) {	fOptionsView.showAbout(); if(!controlFlag) return;}
		if(e.getSource() == pnlUpdates.getActionButton()) {	fOptionsView.showUpdates();}
	}
	
	// User Actions
	// ============================================================
	public void openSystemOptions()
	{	OptionsNavigator.showSystemOptions(this);
	}
	
	/**
	 * The account that becomes current is chosen by index before removal. With [A, B, C] and C
	 * current, C's index 2 is last, so it becomes 1 and B is selected from [A, B]. With A current,
	 * the index stays 0, so B is selected from [B, C]. With only [A], the index becomes -1 and the
	 * current account is cleared.
	 */
	public void removeCurrentAccount()
	{
		MPDApplication instance = (MPDApplication)Application.getInstance();
		Account currentAccount = instance.getAccount();
		if(currentAccount != null)
		{
			List<Account> listAccounts = instance.getAccountStore().getAccounts();
			int accountIndex = listAccounts.indexOf(currentAccount);
			
			// if it is the last in the list, we need to activate another one
			if(accountIndex == listAccounts.size()-1)
			{	accountIndex--;
				if(OptionsView.controlFlag && listAccounts.size() == 1) accountIndex = -1;
			}
			else if(listAccounts.size() == 1)
			{	accountIndex = -1;
			}
			
			// The account is removed from the list that getAccounts returns. The store is then
			// saved, and the combo box and description are rebuilt from the new state.
			listAccounts.remove(currentAccount);
			instance.setAccount(accountIndex != -1 ? listAccounts.get(accountIndex) : null);
			instance.getAccountStore().save();
			
			pnlAccount.reloadAccounts();
			pnlAccount.updateDescription();
		}
	}
	
	// Decoding of the obfuscated string constants
	// ============================================================
	private static char[] decodeChars(String encoded)
	{	char[] chars = encoded.toCharArray();
		if(chars.length == 1)
		{	chars[0] ^= 0x74;
		}
		return chars;
	}
	
	/**
	 * decodeString XORs each character in place with a key cycling on position modulo five, and
	 * interns the result.
	 */
	private static String decodeString(char[] chars)
	{	for(int i = 0; i < chars.length; i++)
		{	int key;
			switch(i % 5)
			{	case 0: key = 56; break;
				case 1: key = 57; break;
				case 2: key = 68; break;
				case 3: key = 1; break;
				default: key = 116; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
