/*
 * Hosts the options pages in a CardLayout keyed by each page's name: the topic list, About, and a
 * login page built here from a user id field, a token field and Back and Log in buttons.
 * fCurrentView tracks the shown card, so activation and update reach only that page, and showPage
 * switches the card and fCurrentView together. The login page either edits the current account or
 * creates one. While no account exists, its Back button is hidden.
 */
package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MPDView;
import com.jp.app.mpd.gui.uikit.ActionItem;
import com.jp.app.mpd.gui.uikit.ContentView;
import com.jp.app.mpd.gui.uikit.UIButton;

import dev.gui.JTextFieldEx;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/**
 * The options area of the main frame. Its pages: the topics
 * ({@link OptionsView_Main}), the account page that logs an account in or sets
 * a new one up, and About; contacts and updates open the contact window and
 * the updater.
 */
public class OptionsView extends MPDView implements ContentView, ActionItem, ActionListener
{
	/** Opaque flag; it keeps its default false. */
	public static boolean controlFlag;

	protected CardLayout fCards = new CardLayout();
	protected OptionsView_Main pnlFavorites = new OptionsView_Main(this);
	protected OptionsView_About pnlAbout = new OptionsView_About(this);
	protected MPDView pnlLogin = new MPDView("login");
	protected JTextFieldEx edtUserId = new JTextFieldEx();
	protected JPasswordField edtToken = new JPasswordField();
	protected UIButton btnLogin = new UIButton();
	protected UIButton btnBack = new UIButton();
	/**
	 * The card last shown through showPage, or the topics at start; onActivate and update are
	 * forwarded only to it.
	 */
	protected MPDView fCurrentView;
	/**
	 * True while the login page is for a new account; actionPerformed then adds a fresh Account to
	 * the store.
	 */
	protected boolean fNewAccount;
	/**
	 * Set while no account exists; it hides Back on the login page and is cleared after a login.
	 */
	protected boolean fNoAccount;

	static final long serialVersionUID = 1L;

	public OptionsView()
	{	super("options");
		setLayout(fCards);
		edtUserId.setHint("User ID");
		btnLogin.setText("Log in");
		btnBack.setText("Back");
		btnLogin.addActionListener(this);
		btnBack.addActionListener(this);
		pnlLogin.setLayout(new GridBagLayout());
		pnlLogin.add(edtUserId, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
		pnlLogin.add(edtToken, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));
		pnlLogin.add(btnBack, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0));
		pnlLogin.add(btnLogin, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 5, 10, 10), 0, 0));
		// Cards are added under each page's own name, which showPage later passes to the
		// CardLayout, so the names must be unique.
		add(pnlFavorites, pnlFavorites.getName());
		add(pnlAbout, pnlAbout.getName());
		add(pnlLogin, pnlLogin.getName());
		fCurrentView = pnlFavorites;
	}

	public String getTitle()
	{	return "Options";
	}

	public String getToolTip()
	{	return "Accounts, options and About";
	}

	public Icon getIcon()
	{	return null;
	}

	public KeyStroke getKeyStroke()
	{	return null;
	}

	public JComponent getComponent()
	{	return this;
	}

	public void onActivate()
	{	fCurrentView.onActivated();
	}

	@Override
	public void update()
	{	fCurrentView.update();
	}

	public MPDView getCurrentView()
	{	return fCurrentView;
	}

	protected void showPage(MPDView page)
	{	fCurrentView = page;
		fCards.show(this, page.getName());
		page.onActivated();
	}

	public void showMain()
	{	showPage(pnlFavorites);
	}

	public void showAbout()
	{	showPage(pnlAbout);
	}

	/**
	 * Shows the account page for the current account.
	 */
	public void showLogin()
	{	showAccountSetup(false);
	}

	/**
	 * Shows the account page, empty for a new account, else with the current account's user id.
	 */
	public void showAccountSetup(boolean newAccount)
	{	Account account = MPDApplication.getApp().getAccount();
		// With no current account, the page falls back to new-account mode even when editing was
		// asked for.
		fNewAccount = newAccount || account == null;
		edtUserId.setText(fNewAccount ? null : account.getUserId());
		edtToken.setText(fNewAccount ? null : account.getToken());
		btnBack.setVisible(!fNoAccount);
		showPage(pnlLogin);
	}

	public void showContacts()
	{	MPDApplication.getApp().getContactView().setVisible(true);
	}

	public void showUpdates()
	{	MPDApplication.getApp().launchUpdater();
	}

	/**
	 * Tells whether there is no account at all: then the account page can't be left; the topics are refreshed.
	 */
	public void setNoAccount(boolean noAccount)
	{	fNoAccount = noAccount;
		// Refreshing the topics is deferred to the event queue, while the login page below is
		// shown at once.
		SwingUtilities.invokeLater(new FavoritesRefresher(this));
		if(noAccount) showAccountSetup(true);
	}

	public void actionPerformed(ActionEvent e)
	{	if(e.getSource() == btnBack)
		{	showMain();
			return;
		}
		MPDApplication app = MPDApplication.getApp();
		String userId = edtUserId.getText().trim();
		String token = new String(edtToken.getPassword());
		// An existing account is the one getAccount returns and is updated in place; only a new
		// account is appended to the store.
		Account account = fNewAccount ? new Account(userId, token) : app.getAccount();
		if(fNewAccount)
		{	app.getAccountStore().getAccounts().add(account);
		}
		account.setUserId(userId);
		account.setToken(token);
		app.setAccount(account);
		// Saved before the login starts, so the entered id and token are stored whatever the
		// login's outcome.
		app.getAccountStore().save();
		fNoAccount = false;
		showMain();
		app.startLogin(userId, token);
	}
}
