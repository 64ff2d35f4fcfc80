/*
 * Runs the desktop application on the Swing Application Framework: main sets UI, system and
 * logging properties and launches, initialize records the command-line arguments, and startup
 * builds desktop integration, the main view and the data stores before restoring the account.
 * Settings live under one user Preferences node, read and written through paired getters and
 * setters, some of which fire property changes or refresh dependent parts. Files, URLs and
 * clipboard or tray transfers go through handleTransfer, which picks an account from the data.
 * Work that needs a logged-in account waits in pendingTasks until runQueued drains it. Window
 * bounds are saved per window name and restored clamped and on screen.
 */
package com.jp.app.mpd.gui;

import com.jp.app.mpd.gui.options.OptionsView;
import com.jp.app.mpd.gui.phone.Contact;
import com.jp.app.mpd.gui.phone.ContactDetail;
import com.jp.app.mpd.gui.phone.ContactView;
import com.jp.app.mpd.gui.phone.FieldType;
import com.jp.app.mpd.gui.uikit.DesktopIntegration;

import dev.util.StringConverter;
import dev.util.StringUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.channels.FileChannel;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdesktop.application.Action;
import org.jdesktop.application.ApplicationAction;
import org.jdesktop.application.ApplicationPlatform;
import org.jdesktop.application.MacOSXApplicationPlatform;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.application.TextActions;
import org.jdesktop.application.Updatable;

public class MPDApplication extends SingleFrameApplication implements MacOSXApplicationPlatform.ApplicationListener {
	// obfuscated string literals, decoded once at class load
	private static final String[] stringTable = {
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars("")),
		getDecrypted(getDecryptedChars(""))
	};

	/**
	 * Casts the framework's single application instance to this class.
	 */
	public static MPDApplication getApp(){
		return (MPDApplication) getInstance();
	}
	
	/**
	 * Delegates to desktopIntegration, so it works only after startup has created it;
	 * setFrameVisible below has the same precondition.
	 */
	public static boolean isFrameVisible(){
		return ((MPDApplication)getInstance()).desktopIntegration.isFrameVisible();
	}
	
	public static void setFrameVisible(boolean on){
		((MPDApplication)getInstance()).desktopIntegration.setFrameVisible(on);
	}

	/** Opaque flags that other classes read and toggle. */
	public static boolean ub, invertFlag, flowToggle;

	/**
	 * Returns the current account only while it holds a password, and null otherwise, even when an
	 * account is selected.
	 */
	public Account getLoggedInAccount(){ return hasPassword() ? getAccount() : null; }
	public String getUpdateUrl(){ return UpdateService.getUrl("update"); }
	public String getHotkey(){ return getPreferences().get(shortcutKey, null); }
	/**
	 * Requests the native chooser on macOS and passes no options on other platforms.
	 */
	public int getFileChooserOptions(){ return isMacOs() ? dev.gui.FileChooserDialog.NATIVE : 0; }

	/** The tray's default action: open the main window. */
	public String getDefaultActionName(){
		return "open";
	}

	/** Brings the main window up with the account (null: the account choice). */
	public void activateWindow(Account account){
		setFrameVisible(true);
		// The window is shown first so the options or home view that applyAccountState picks is
		// visible.
		applyAccountState(account);
	}

	/** Puts the look and feel's panel colours and font on a component that has no UI delegate of its own. */
	public static void updateComponentUI(JComponent component){
		javax.swing.LookAndFeel.installColorsAndFont(component, "Panel.background", "Panel.foreground", "Panel.font");
	}

	/** Whether names are written last name first, as in Chinese, Japanese, Korean and Hungarian. */
	public boolean isLastNameFirst(){
		// Compares only the default locale's language code, so ja_JP matches while en_US does not.
		return Arrays.asList("zh", "ja", "ko", "hu").contains(java.util.Locale.getDefault().getLanguage());
	}
	
	public static void main(String[] args){
		// These UI and system properties are set before launch, so they are in place before any
		// Swing component exists; each system property is set only when its name entry is
		// non-empty.
		UIManager.put(stringTable[8], Boolean.FALSE);
		if(stringTable[9].length() > 0) System.setProperty(stringTable[9], stringTable[11]);
		if(stringTable[10].length() > 0) System.setProperty(stringTable[10], stringTable[11]);
		TextActions.USE_TEXT_ACTIONS = false;
		try {
			// Lowers the root logger to WARNING; a failure here is printed and the launch still
			// goes ahead.
			LogManager.getLogManager().getLogger("").setLevel(Level.WARNING);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Hands control to the framework, which creates the instance and then calls initialize and
		// startup.
		launch(MPDApplication.class, args);
	}

	static {
		// URL.setURLStreamHandlerFactory may be called only once per JVM, and a static initializer
		// runs once, when the class loads; the input blocker factory is installed here too, before
		// any action can run.
		ApplicationAction.setInputBlockerFactory(new AppInputBlockerFactory());
		URL.setURLStreamHandlerFactory(new com.jp.app.mpd.gui.uikit.ProtocolHandlerFactory());
	}

	/**
	 * Created in startup before the main view; frame visibility, tray, shortcuts and shutdown all
	 * go through it.
	 */
	protected DesktopIntegration desktopIntegration;

	public static final String
		argDebug, argSilent, argHidden, argNoGui, argTest, argSetup, argReset;
	static{
		argSetup = getDecrypted(getDecryptedChars(""));
		argReset = getDecrypted(getDecryptedChars(""));
		argDebug = getDecrypted(getDecryptedChars(""));
		argSilent = getDecrypted(getDecryptedChars(""));
		argHidden = getDecrypted(getDecryptedChars(""));
		argNoGui = getDecrypted(getDecryptedChars(""));
		argTest = getDecrypted(getDecryptedChars(""));
	}
	
	/**
	 * Must stay below the block that assigns the flag fields: an earlier position would fill the
	 * set with nulls. openLastArg uses it to tell flags apart from a path or URL.
	 */
	protected final static Set<String> flagSet = new HashSet<String>(
		Arrays.asList(new String[]{argSetup,argReset,argDebug,argSilent,argNoGui,argHidden,argTest})); 
	
	protected String[] args;
	protected Set<String> argSet;
	protected MainFrameView mainView;

	@Override
	protected void initialize(String[] args) {
		// After the framework's own initialize, the array is kept as given and copied into a set
		// for the flag checks, where duplicate arguments collapse into one entry.
		super.initialize(args);
		this.args = args;
		argSet = new HashSet<String>(Arrays.asList(this.args)); 
	}
	
	public String[] getArgs(){
		return this.args;
	}

	public Set<String> getArgSet(){
		return this.argSet;
	}
	
	public boolean isDebug(){
		return getArgSet().contains(argDebug);
	}
	
	/**
	 * Subclass hooks; startup calls them before anything is built, when the setup or reset flag is
	 * present.
	 */
	protected void onSetup(){}
	protected void onReset(){}	
	
	@Override
	protected void startup() {
		// Order matters here: the view must exist before the contact view and updateAvatar use its
		// frame and setAvatar, and the stores are loaded before show(mainView).
		UpdateService.init();
		
		if(getArgSet().contains(argSetup)){
			onSetup();
		}
		if(getArgSet().contains(argReset)){
			onReset();
		}
		
		// setup desktop integration before the view is built
		desktopIntegration = new DesktopIntegration(this);
		desktopIntegration.init();
		
		// build main view
		mainView = new MainFrameView(this);
		mainView.build();
		installDropTarget(mainView.getComponent());
		// Needs the frame that mainView.build created.
		contactView = new ContactView(mainView.getFrame());
		
		updateAvatar();
		loadContacts();
		loadMessages();
		loadServers();
		show(mainView);

		// The update thread is started before desktopIntegration and the task monitor helper are
		// registered on it.
		startUpdates();
		getUpdateThread().addUpdatable(desktopIntegration);
		getUpdateThread().addUpdatable(taskMonitorHelper);
		
		// A migration that succeeds has already filled and saved the contact manager, so loading
		// it from its files is skipped in that case.
		if(!migrateContacts()){
			loadContactManager();
		}
		// File or URL arguments are only queued here; refreshAccount then opens a session, starts
		// a login, or refreshes the view.
		openLastArg();
		refreshAccount();

		// setup application wide shortcuts
		setupShortcuts();
	}

	private void setupShortcuts(){
		// The shortcut manager must exist before loadShortcut hands it the stored shortcut.
		desktopIntegration.initShortcutManager();
		loadShortcut();
	}
	
	private void openLastArg(){
		// Only the last argument counts: args {flag, "notes.txt"} queue an OpenArgRunnable for
		// notes.txt, while args ending in a known flag, or no args at all, queue nothing.
		final String[] args = getArgs();
		final String arg = args.length > 0 ? args[args.length-1] : null;
		if(arg != null && !flagSet.contains(arg)){
			enqueue(new OpenArgRunnable(this, arg));
		}
	}

	protected ServerStore serverStore = new ServerStore();

	public ServerStore getServerStore() {
		return serverStore;
	}
	
	protected Preferences getPrefsNode(){
		// Servers are kept in a child node of the application preferences.
		return getPreferences().node(stringTable[17]);
	}
	
	protected void loadServers() {
		serverStore.load(getPrefsNode());
		
		// When nothing was stored, two defaults are added, an HTTP entry built with true and an
		// HTTPS entry; they are written only when saveServers runs.
		if(serverStore.getServers().size() == 0) {
			serverStore.getServers().add(new ServerEntry(Protocol.HTTP, true)); 
			serverStore.getServers().add(new ServerEntry(Protocol.HTTPS)); 
		}
	}

	public void saveServers() {
		serverStore.save(getPrefsNode());
	}

	public void addUpdatable(Updatable updatable) {
		getUpdateThread().addUpdatable(updatable);
	}
	
	public void removeUpdatable(Updatable updatable) {
		getUpdateThread().removeUpdatable(updatable);
	}

	protected com.jp.app.mpd.gui.phone.RecentContactStore messageStore = new com.jp.app.mpd.gui.phone.RecentContactStore();

	public com.jp.app.mpd.gui.phone.RecentContactStore getMessageStore() {
		return messageStore;
	}
	
	protected void loadMessages() {
		// Failures are printed and swallowed, so a missing or unreadable file does not stop
		// startup; the other store loads and saves below follow the same rule.
		try {
			messageStore.load(messagesFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveMessages() {
		try {
			messageStore.save(messagesFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected com.jp.app.mpd.gui.phone.ProfileStore contactStore = new com.jp.app.mpd.gui.phone.ProfileStore();

	/**
	 * Every data file lives in a subdirectory of the directory named by a system property, and
	 * these paths are fixed at class load.
	 */
	public static final File dataDir = new File(System.getProperties().getProperty(stringTable[24]), stringTable[20]);
	protected static final File contactsFile = new File(dataDir, stringTable[26]);
	protected static final File contactsBackupFile = new File(dataDir, stringTable[30]);
	protected static final File contactManagerFile = new File(dataDir, stringTable[27]);
	protected static final File speedDialsFile = new File(dataDir, stringTable[28]);
	protected static final File messagesFile = new File(dataDir, stringTable[18]);

	private com.jp.app.mpd.gui.phone.ProfileStore getContactStore() {
		return contactStore;
	}
	
	private void loadContacts() {
		try {
			contactStore.load(contactsFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void saveContacts() {
		try {
			contactStore.save(contactsFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected com.jp.app.mpd.gui.phone.ContactManager contactManager = new com.jp.app.mpd.gui.phone.ContactManager();

	public com.jp.app.mpd.gui.phone.ContactManager getContactManager() {
		return contactManager;
	}

	public void saveContactManager() {
		try {
			contactManager.saveContacts(contactManagerFile);
			contactManager.saveSpeedDials(speedDialsFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void loadContactManager() {
		try {
			contactManager.loadContacts(contactManagerFile);
			contactManager.loadSpeedDials(speedDialsFile);
			// When loading had to give contacts new uids, the result is saved at once so the same
			// uids survive a restart.
			if(contactManager.assignMissingUids()){
				saveContactManager();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected boolean migrateContacts() {
		final boolean devMode = MPDView.devMode;
		boolean result = false;
		try {
			// Runs only when the older store has entries and the contact manager file can't be
			// read. Hits are grouped by uid: three hits, two with uid A and one with uid B, become
			// two contacts, A with two phone fields. The source type is mapped by enum name.
			if (!contactStore.getContacts().isEmpty() && !contactManagerFile.canRead()) {
				Map<String, Contact> contactsByUid= new HashMap(); 
				for (com.jp.app.mpd.gui.phone.ContactHit hit : contactStore.getContacts()) {
					String uid = hit.getUid();
					Contact contact = contactsByUid.get(uid);
					if(contact == null){
						contact = new Contact(uid);
						contact.setSource(com.jp.app.mpd.gui.phone.SourceType.valueOf(hit.getSource().toString()));
						contactsByUid.put(uid, contact);
					}
					contact.addField(new ContactDetail(hit.getFieldName(), hit.getPhone(), FieldType.Phone));
					
					if(devMode)break;
				}
				contactManager.getContacts(true).addAll(contactsByUid.values());
				contactManager.assignMissingUids();
				contactManager.assignMissingUids();
				saveContactManager();
				
				// The old store is then cleared and its file renamed to the backup name; result
				// becomes true only when this whole path has finished.
				contactStore.clear();
				contactsFile.renameTo(contactsBackupFile);
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getAppName() {
		return getContext().getResourceMap().getString(stringTable[16]);
	}

	public void updateAvatar(){
		File file = getAvatarFile();
		// A null file clears the avatar; otherwise the icon is read from the file's path.
		mainView.setAvatar(file != null ? new ImageIcon(file.getPath()) : null);
	}
	
	@Override
	protected void shutdown() {
		super.shutdown();

		// The HUD is shut down only if getHudWindow ever created it.
		if(hudWindow != null){
			hudWindow.shutdown();
		}
		
		contactManager.release();
		desktopIntegration.release();
	}
	
	protected Preferences preferences;

	public Preferences getPreferences() {
		// Created on first use as a child of the user root node; every setting in this class reads
		// and writes there.
		if(preferences == null) {
			preferences = Preferences.userRoot().node(stringTable[15]); 
		}
		return preferences;
	}


	public static final File avatarDir = new File(stringTable[31]);
	
	public static final String avatarKey = getDecrypted(getDecryptedChars(""));
	
	public File[] listAvatars() {
		// File.listFiles returns null when the directory can't be listed.
		return avatarDir.listFiles(avatarFilter);
	}

	public File getAvatarFile() {
		String name = getPreferences().get(avatarKey, null);
		// Only the file name is stored, so the avatar is always resolved inside avatarDir.
		return name != null ? new File(avatarDir, name) : null;
	}

	public void setAvatarFile(File file) {
		// Compares File references, not paths, so a new File object for the current avatar still
		// rewrites the key and refreshes; null removes the key.
		if(getAvatarFile() != file) {
			if(file != null) {
				getPreferences().put(avatarKey, file.getName());
				if(MPDView.devMode){
					getPreferences().remove(avatarKey);
				}
			}else{
				getPreferences().remove(avatarKey);
			}
			
			updateAvatar();
		}		
	}
	public final static Set avatarExtensions = new HashSet(Arrays.asList(new String[]{stringTable[25], stringTable[29], stringTable[19], stringTable[23]})); 

	static final FileFilter avatarFilter = new AvatarFileFilter();
	
	/* theme */
	public static final String themeKey = getDecrypted(getDecryptedChars(""));
	
	public String getTheme(){
		// With no stored theme, the default differs between macOS and other platforms.
		return getPreferences().get(themeKey, 
			getApplicationPlatform().getType() == ApplicationPlatform.Type.MACOSX 
				? stringTable[1]
				: stringTable[0]
		);
	}

	public void setTheme(String name){
		String prev = getTheme();
		// The key is stored and a property change named by themeKey fired only when the name
		// differs from the current theme.
		if(!StringUtils.equals(prev, name)){
			getPreferences().put(themeKey, name);
			firePropertyChange(themeKey, prev, name);
		}
	}
	
	/* display */
	public static final String displayKey = getDecrypted(getDecryptedChars(""));

	public int getDisplay(){
		// Defaults to 0xFFFFFFFF, which as an int is -1, when nothing is stored.
		return getPreferences().getInt(displayKey, 0xFFFFFFFF);
	}
	
	public void setDisplay(int display){
		int prev = getDisplay();
		if(prev != display){
			getPreferences().putInt(displayKey, display);
			firePropertyChange(displayKey, prev, display);
		}
	}

	public boolean isContactsOn(){
		return getPreferences().getBoolean(contactsOnKey, true);
	}
	
	public void setContactsOn(boolean on){
		getPreferences().putBoolean(contactsOnKey, on);
	}

	public boolean isSync(){
		return getPreferences().getBoolean(syncKey, true);
	}
	
	public void setSync(boolean on){
		// The contact manager is refreshed only when sync goes from off to on; turning it off, or
		// repeating the same value, does nothing else.
		if(isSync() != on){
			getPreferences().putBoolean(syncKey, on);

			if(on){
				contactManager.refresh(true);
			}
		}
	}

	public boolean isMessagesOn(){
		return getPreferences().getBoolean(messagesOnKey, true);
	}
	
	public void setMessagesOn(boolean on){
		getPreferences().putBoolean(messagesOnKey, on);
	}

	public String getUserName() {
		return getPreferences().get(userKey, null);
	}
		
	public void setUserName(String value) {
		getPreferences().put(userKey, value);
	}

	public String getToken() {
		return getPreferences().get(tokenKey, null);
	}
		
	public void setToken(String value) {
		// Outside devMode a value is stored and kept; any value StringUtils.noValue rejects
		// removes the key instead.
		if(!StringUtils.noValue(value)) {
			getPreferences().put(tokenKey, value);
			if(!MPDView.devMode)return;
		}
		getPreferences().remove(tokenKey);
	}
	
	public boolean isSounds(){
		return getPreferences().getBoolean(soundsKey, true);
	}
	
	public void setSounds(boolean sounds){
		getPreferences().putBoolean(soundsKey, sounds);
	}

	public String getCurrentVersion(){
		return versionInfo.getVersion();
	}

	public String getSeenVersion(){
		// Falls back to the running version, so until a server version is recorded, servers are
		// compared with the running version.
		return getPreferences().get(versionSeenKey, getCurrentVersion());
	}

	/**
	 * Compares dot-separated parts left to right, numerically when both are digits and as strings
	 * otherwise. "1.10" vs "1.9" gives true, since 10 > 9; "1.2" vs "1.2.1" gives false, and
	 * "1.2.1" vs "1.2" gives true, because an equal prefix makes the longer one newer. A null
	 * source gives false; comp must not be null.
	 */
	public static boolean isNewerVersion(String source, String comp){
		if(source == null) return false;
		String[] s = source.split("\\."), c = comp.split("\\.");
		for(int i = 0; i < s.length && i < c.length; i++){
			int d = s[i].matches("\\d+") && c[i].matches("\\d+") ? new java.math.BigInteger(s[i]).compareTo(new java.math.BigInteger(c[i])) : s[i].compareTo(c[i]);
			if(d != 0) return d > 0;
		}
		return s.length > c.length;
	}

	public boolean checkUpdate(String servletVersion){
		boolean result = false;
		// With seen version "2.0", server "2.1" returns true, records "2.1" and shows the update
		// message; a later call with "2.1" returns false, so each version is announced once.
		if(isNewerVersion(servletVersion, getSeenVersion())){
			if(servletVersion != null){
				result = true;
				getPreferences().put(versionSeenKey, servletVersion);
				getDesktopIntegration().displayUpdateAvailableMessage();
				if(!MPDView.devMode){
					return result;
				}
			}
			getPreferences().remove(versionSeenKey);
		}
		return result;
	}

	public boolean isAutoCheck(){
		return getPreferences().getBoolean(autoCheckKey, true);
	}
	
	public void setAutoCheck(boolean on){
		getPreferences().putBoolean(autoCheckKey, on);
	}

	public boolean isFeatureEnabled(){
		return true;
	}
	
	public boolean isTrayIcon(){
		return getPreferences().getBoolean(trayIconKey, true);
	}
	
	public void setTrayIcon(boolean show){
		getPreferences().putBoolean(trayIconKey, show);
	}

	public boolean isTrayNotify(){
		return getPreferences().getBoolean(trayNotifyKey, false);
	}
	
	public void setTrayNotify(boolean on){
		// Tray notifications are reinitialised only when the value actually changes.
		if(isTrayNotify() != on){
			getPreferences().putBoolean(trayNotifyKey, on);
			desktopIntegration.initTrayNotifications();
		}
	}

	public boolean isNotifyNew(){
		return getPreferences().getBoolean(notifyNewKey, true);
	}
	
	public void setNotifyNew(boolean on){
		getPreferences().putBoolean(notifyNewKey, on);
	}

	public boolean isNotifyError(){
		return getPreferences().getBoolean(notifyErrorKey, false);
	}
	
	public void setNotifyError(boolean on){
		getPreferences().putBoolean(notifyErrorKey, on);
	}

	public boolean isCloseToTray(){
		return getPreferences().getBoolean(closeToTrayKey, true);
	}
	
	public void setCloseToTray(boolean on){
		getPreferences().putBoolean(closeToTrayKey, on);
	}

	public boolean isClipboardWatch(){
		return getPreferences().getBoolean(clipboardKey, true);
	}
	
	public void setClipboardWatch(boolean on){
		getPreferences().putBoolean(clipboardKey, on);
	}

	protected AccountStore accountStore;
	
	public AccountStore getAccountStore() {
		// Built and loaded on first use; if the constructor throws, the field stays null and the
		// next call tries again.
		if(accountStore == null){
			try {
				accountStore = new AccountStore(this);
				accountStore.load();
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		return accountStore;
	}
	
	public String getUserId(){
		Account account = getAccountStore().getCurrent();
		return account != null ? account.getUserId() : null;
	}

	public String getAccountToken(){
		Account account = getAccountStore().getCurrent();
		return account != null ? account.getToken() : null;
	}

	public boolean isBeta() {
		return getPreferences().getBoolean(betaKey, false);
	}
	
	public void setBeta(boolean on) {
		getPreferences().putBoolean(betaKey, on);
	}

	public boolean supportsUpdates(){
		return true;
	}
	
	public String getLanguage(){
		return getPreferences().get(languageKey, stringTable[6]);
	}
	
	public void setLanguage(String language){
		// Null removes the key, so getLanguage falls back to its default entry.
		if(language != null){
			getPreferences().put(languageKey, language);
			if(!MPDView.devMode)return;
		}
		getPreferences().remove(languageKey);
	}
	
	public boolean isDebugLog(){
		return getPreferences().getBoolean(debugLogKey, false);
	}
	
	public void setDebugLog(boolean on){
		getPreferences().putBoolean(debugLogKey, on);
	}
	
	public void setAccountUserId(String value){
		Account account = getAccountStore().getCurrent();
		if(account != null){
			account.setUserId(value);
		}
	}

	public void setAccountToken(String value){
		Account account = getAccountStore().getCurrent();
		if(account != null){
			account.setToken(value);
		}
	}

	public com.jp.app.mpd.gui.uikit.ShortcutAction[] getAvailableShortcuts(){
		return desktopIntegration.getAvailableShortcuts();
	}

	public void loadShortcut(){
		// The noShortcut sentinel marks an explicit choice of no shortcut and becomes null; a
		// missing key uses a default entry instead.
		String name = getPreferences().get(shortcutKey, stringTable[5]);
		desktopIntegration.setShortcut(noShortcut.equals(name) ? null : name);
	}

	public com.jp.app.mpd.gui.uikit.ShortcutAction getShortcut(){
		return desktopIntegration.getShortcut();
	}

	public void setShortcut(com.jp.app.mpd.gui.uikit.ShortcutAction shortcut){
		desktopIntegration.setShortcut(shortcut);
		// Null is stored as the noShortcut sentinel rather than removed, so loadShortcut won't
		// bring back the default.
		if(shortcut != null){
			getPreferences().put(shortcutKey, shortcut.getName());
			if(!MPDView.devMode)return;
		}
		getPreferences().put(shortcutKey, noShortcut);
	}

	public Task createTextTask(MPDActionView view, String name, String text){
		// Returns null while any TextTask is active, so callers must handle null; the file and URL
		// variants below check the same TextTask counter.
		if(TextTask.getActiveCount() == 0){
			return new TextTask(this, view, name, text);
		}
		return null;
	}

	protected TaskMonitor taskMonitor;

	public TaskMonitor getTaskMonitor(){
		// Created lazily and bound to the application context.
		if(taskMonitor == null){
			taskMonitor = new TaskMonitor(getContext());
		}
		return taskMonitor;
	}

	public Task createFileTask(MPDActionView view, String name, File file, String text){
		try {
			if(TextTask.getActiveCount() != 0){
				return null;
			}
			return new FileTask(this, view, name, file, text);
		} catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}

	public Task createSecondaryFileTask(MPDActionView view, String name, File file, String text){
		try {
			if(TextTask.getActiveCount() != 0){
				return null;
			}
			return new SecondaryFileTask(this, view, name, file, text);
		} catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}

	public Task createUrlTask(MPDActionView view, String name, URL url){
		try {
			if(TextTask.getActiveCount() != 0){
				return null;
			}
			return new UrlTask(this, view, name, url);
		} catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}

	public static boolean showConfirm(String title, String message){
		MPDApplication app = getApp();
		// Requires the main frame to be a MessageFrame; a null title becomes the application name,
		// as in the other message helpers.
		return ((dev.kit.hud.MessageFrame) app.getMainFrame()).askConfirm(title != null ? title : app.getAppName(), message);
	}

	public static void showMessage(String title, String message){
		showMessage(title, message, false);
	}

	public static void showMessage(String title, String message, boolean modal){
		MPDApplication app = getApp();
		((dev.kit.hud.MessageFrame) app.getMainFrame()).showMessage(title != null ? title : app.getAppName(), message, modal);
	}

	public static void showAccountMessage(String title, String message, boolean modal){
		MPDApplication app = getApp();
		// The heading is messageFormat applied to the title (or app name) and the current
		// account's text, which is empty when no account is selected.
		Account account = app.getAccount();
		((dev.kit.hud.MessageFrame) app.getMainFrame())
			.showIconMessage(app.getIcon(IconState.NORMAL),
				messageFormat.format(new Object[]{title != null ? title : app.getAppName(), account != null ? account.toString() : ""}), message, modal);
	}

	public static void showError(String title, String message){
		MPDApplication app = getApp();
		((dev.kit.hud.MessageFrame) app.getMainFrame()).showInfo(title != null ? title : app.getAppName(), message);
	}

	public ImageIcon getIcon(IconState state){
		final boolean devMode = MPDView.devMode;
		String name;
		// NORMAL and every other state except BUSY and ERROR share one resource; outside devMode,
		// BUSY and ERROR each load their own.
		switch(state){
			case BUSY:
				name = stringTable[3];
				if(devMode){
					break;
				}
				return getContext().getResourceMap().getImageIcon(name);
			case ERROR:
				break;
			default:
				return getContext().getResourceMap().getImageIcon(stringTable[2]);
		}
		name = stringTable[4];
		if(!devMode){
			return getContext().getResourceMap().getImageIcon(name);
		}
		name = stringTable[2];
		return getContext().getResourceMap().getImageIcon(name);
	}

	public ImageIcon getDefaultIcon(){
		return getIcon(IconState.NORMAL);
	}

	protected WindowListener createDefaultWindowListener(){
		return new MainWindowListener(this);
	}

	public synchronized void showMainFrame(){
		desktopIntegration.setFrameVisible(true);
	}

	public synchronized void handleTransfer(DocumentSource source, Transferable transferable){
		final boolean devMode = MPDView.devMode;
		// Transfers from the tray bring the window up first.
		if(source == DocumentSource.TRAY || source == DocumentSource.TRAY_MENU){
			desktopIntegration.setFrameVisible(true);
		}
		// Without an account in the data, or for the current user, the main view handles the
		// transfer at once; an account with a stored password is switched to first; otherwise the
		// transfer is queued and applyAccountState selects the account, which may start a login.
		Account account = getTransferAccount(source, transferable);
		if(account == null){
			((MainFrameView)getMainView()).handleTransfer(source, transferable);
			if(!devMode)return;
		}
		if(account.getUserId().equals(getUserId())){
			((MainFrameView)getMainView()).handleTransfer(source, transferable);
			if(!devMode)return;
		}
		if(account.getPassword() != null){
			applyAccountState(account);
			((MainFrameView)getMainView()).handleTransfer(source, transferable);
			if(!devMode)return;
		}
		enqueue(new TransferRunnable(this, source, transferable));
		applyAccountState(account);
	}

	protected Account getTransferAccount(DocumentSource source, Transferable transferable){
		Account account = null;
		// Reads data only when clipboard watching is on, the source is the shortcut, or a
		// transferable was given; with none given it falls back to the system clipboard, and any
		// failure there leaves the account null.
		if(isClipboardWatch() || source == DocumentSource.SHORTCUT || transferable != null){
			Transferable contents = transferable;
			try {
				if(contents == null){
					try {
						contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
					} catch(Exception e){
						// clipboard may be unavailable
					}
				}
				if(contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)){
					// The string is parsed as open arguments and one entry serves as the key for
					// findAccount.
					Map map = DesktopIntegration.parseOpenArguments((String) contents.getTransferData(DataFlavor.stringFlavor));
					String accountKey = map != null ? (String) map.get(stringTable[12]) : null;
					if(accountKey != null){
						account = getAccountStore().findAccount(accountKey);
					}
				}
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		return account;
	}

	public DesktopIntegration getDesktopIntegration(){
		return desktopIntegration;
	}
	
	public String getPassword(){
		Account account = getAccountStore().getCurrent();
		return account != null ? account.getPassword() : null;
	}
	
	protected void setPassword(String password) {
		Account account = getAccountStore().getCurrent();
		if(account != null){
			// An unchanged password (null included) returns without saving; with no current
			// account an IllegalStateException is thrown, which also reaches clearPassword and
			// logout.
			if(StringUtils.equals(account.getPassword(), password))return;
			account.setPassword(password);
			getAccountStore().save();
			
			if(!MPDView.devMode)return;
		}
		
		throw new IllegalStateException(stringTable[7]);
	}
	
	public Account getAccount(){
		return getAccountStore().getCurrent();
	}
	
	public void setAccount(Account account){
		getAccountStore().setCurrent(account);
	}
	
	protected Task pendingLogin;

	
	@Action(block = Task.BlockingScope.APPLICATION) 
	public Task login(){
		// Hands out the pending task once and clears it; with the APPLICATION block scope, input
		// stays blocked while the task runs.
		Task result = pendingLogin;
		pendingLogin = null;
		return result;
	}

	public void startLogin(String userId, String token){
		// The task is parked in pendingLogin for the login action to take; if no action is
		// registered, it is run directly through the task service.
		pendingLogin = new LoginTask(this, userId, token);
		if(getContext().getActionMap(this).get(loginActionName) == null){
			getContext().getTaskService().execute(login());
			return;
		}
		getContext().getActionMap(this).get(loginActionName).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
	}
	
	public void logout(){
		// LogoutTask receives the user id and password before the lines below clear them; the
		// account store is saved after all three are reset.
		getContext().getTaskService().execute(new LogoutTask(this, getUserId(), getPassword()));
		setPassword(null);
		setAccessKey(null);
		setAccountToken(null);
		getAccountStore().save();
		updateHudDropzone(false);
	}
	
	protected void refreshAccount() {
		final boolean devMode = MPDView.devMode;
		
		// A stored password opens a session; otherwise a user id, a token and update support start
		// a token login; the view is refreshed only when neither applies.
		if(hasPassword()){
			openSession(getPassword());
			if(!devMode)return;
		}
		
		if(!StringUtils.noValue(getUserId()) && !StringUtils.noValue(getAccountToken()) && supportsUpdates()){
			startLogin(getUserId(), getAccountToken());
			if(!devMode)return;
		}

		((MainFrameView)getMainView()).refresh();
	}

	public boolean hasPassword(){
		return getPassword() != null;
	}
	
	public void clearPassword(){
		setPassword(null);
	}

	public void clearPending(){
		// Drops every queued transfer without running it.
		pendingTasks.clear();
		((MainFrameView)getMainView()).refresh();
	}
	
	/**
	 * Takes two arguments, the title and the account text, from showAccountMessage.
	 */
	static final MessageFormat messageFormat = new MessageFormat(stringTable[21]);
	public static String errorFooter = getDecrypted(getDecryptedChars(""));
	public static String errorHeader = getDecrypted(getDecryptedChars(""));
	public static String errorPrefix = getDecrypted(getDecryptedChars(""));
	public final static String
		noShortcut = getDecrypted(getDecryptedChars(""));
	
	public void showError(Throwable error, boolean resetLogin){
		final boolean devMode = MPDView.devMode;
		
		// Queued work is dropped whether or not the login is reset.
		pendingTasks.clear();

		if(resetLogin){
			String message;
			build: {
				if(error instanceof UnknownHostException){
					// An unknown host puts the host message between header and footer; a
					// ServiceException shows its message after errorPrefix; any other error prints
					// its stack trace and shows header and footer only.
					message = errorHeader+"\n"+stringTable[13]+error.getMessage()+"\n"+errorFooter;
					if(!devMode)break build;
				}
				if(error instanceof ServiceException){
					message = errorPrefix+" "+error.getMessage();
					if(!devMode)break build;
				}
				
				message = errorHeader+"\n"+errorFooter;
				error.printStackTrace();
			}
			setFrameVisible(true);
			showError(null, message);
		}
		
		((MainFrameView)getMainView()).refresh();
	}

	static final String defaultName = getDecrypted(getDecryptedChars(""));
	
	public String getAccessKey(){
		Account account = getAccountStore().getCurrent();
		return account != null ? account.getAccessKey() : null;
	}
	
	public String getDisplayName(){
		String name = getAccessKey();
		return name != null ? name : defaultName;
	}

	public void setAccessKey(String accessKey) {
		Account account = getAccountStore().getCurrent();
		if(account != null){
			// One entry of the table acts as a sentinel and is replaced by defaultName; any other
			// value, null included, is stored unchanged. Nothing is saved here.
			account.setAccessKey(stringTable[14].equals(accessKey) 
				? defaultName
				: accessKey);
		}
	}
	
	/**
	 * FIFO queue of work waiting for a usable account, filled by handleTransfer, openFile, openUrl
	 * and openLastArg; unlike pendingRunnables it has no lock.
	 */
	protected Queue<Runnable> pendingTasks = new LinkedList<Runnable>();
	
	public void enqueue(Runnable runnable) {
		pendingTasks.add(runnable);
	}
	
	protected void runQueued(){
		final boolean devMode = MPDView.devMode;
		
		// Polls until empty, so a runnable that enqueues more work has it run in the same pass.
		while(!pendingTasks.isEmpty()){
			pendingTasks.poll().run();
			
			if(devMode)return;
		}
	}
	
	protected String pendingUrl;
	protected dev.kit.hud.DropzoneManager hudWindow;
	public final static String hudPositionKey = getDecrypted(getDecryptedChars(""));
	
	protected dev.kit.hud.DropzoneManager getHudWindow(){
		// Built only once and only where supported; the callback is bound after the manager is
		// created because each needs the other. A side of None starts the HUD off.
		if(hudWindow == null && isHudSupported()){
			dev.kit.hud.TrayController backend = createHudBackend();
			HudCallback callback = new HudCallback();
			hudWindow = new dev.kit.hud.DropzoneManager(backend, callback);
			callback.bind(hudWindow);
			
			dev.kit.hud.Side position = getHudPosition();
			hudWindow.setState(position != dev.kit.hud.Side.None 
				? dev.kit.hud.ViewType.Dropzone
				: dev.kit.hud.ViewType.Off
			);
			hudWindow.setSide(position);
		}
		
		return hudWindow;
	}
	
	private dev.kit.hud.TrayController createHudBackend(){
		return getApplicationPlatform().getType() == ApplicationPlatform.Type.MACOSX 
			? new MacOsDropZone()
			: new dev.kit.hud.DropHost();
	}
	
	protected void updateHudDropzone(boolean visible){
		dev.kit.hud.DropzoneManager hud = getHudWindow();
		if(hud != null){
			// The dropzone shows only when asked for and a side other than None is set.
			hud.setState((visible && hud.getSide() != dev.kit.hud.Side.None)
				? dev.kit.hud.ViewType.Dropzone
				: dev.kit.hud.ViewType.Off
			);
		}
	}
	
	public boolean isHudSupported(){
		// Needs OS major version 6 or above as OsVersion reports it.
		return getOsVersion() >= 6;
	}

	public dev.kit.hud.Side getHudPosition(){
		try {
			return dev.kit.hud.Side.valueOf(getPreferences().get(hudPositionKey, dev.kit.hud.Side.Right.name()));
		} catch(IllegalArgumentException e){
			return dev.kit.hud.Side.Right; // a stored value that is no side name
		}
	}

	public void setHudPosition(dev.kit.hud.Side position){
		if(getHudPosition() != position){
			// Stores the side by enum name and updates a HUD that already exists or can be
			// created; None turns it off.
			getPreferences().put(hudPositionKey, position.name());
			dev.kit.hud.DropzoneManager hud = getHudWindow();
			if(hud != null){
				hud.setState(position != dev.kit.hud.Side.None
					? dev.kit.hud.ViewType.Dropzone
					: dev.kit.hud.ViewType.Off
				);
				hud.setSide(position);
			}
		}
	}

	public void openSession(String password){
		// setPassword throws when there is no current account, so the refresh and HUD steps run
		// only with one; the account refresh waits for the event thread.
		setPassword(password);
		SwingUtilities.invokeLater(new AccountRefreshRunnable(this));
		updateHudDropzone(true);
	}

	public boolean checkServiceStatus(MessageFormat format, Object[] values){
		boolean result = true;
		String url = UpdateService.getStatusUrl();
		if(url != null){
			try {
				dev.ServiceStatus status = new dev.ServiceStatus(new URL(url));
				status.fetch();
				if(!status.isAvailable()){
					setFrameVisible(true);
					// The status code and message are appended after the caller's values: with two
					// values, the format sees {0}, {1}, code as {2} and message as {3}. Any
					// failure while fetching is ignored and true is returned.
					int length = values.length;
					Object[] arguments = new Object[length + 2];
					System.arraycopy(values, 0, arguments, 0, length);
					arguments[length] = status.getCode();
					arguments[length + 1] = status.getMessage();
					showError(null, format.format(arguments));
					result = false;
				}
			} catch(Exception e){
				// status check is best effort
			}
		}
		return result;
	}

	/**
	 * Preference key names for the settings above.
	 */
	static final String trayIconKey = getDecrypted(getDecryptedChars(""));
	static final String trayNotifyKey = getDecrypted(getDecryptedChars(""));
	static final String notifyNewKey = getDecrypted(getDecryptedChars(""));
	static final String notifyErrorKey = getDecrypted(getDecryptedChars(""));
	static final String closeToTrayKey = getDecrypted(getDecryptedChars(""));
	static final String autoCheckKey = getDecrypted(getDecryptedChars(""));
	static final String versionSeenKey = getDecrypted(getDecryptedChars(""));
	static final String clipboardKey = getDecrypted(getDecryptedChars(""));
	public static final String mainVisibleKey = getDecrypted(getDecryptedChars(""));
	public static final String boundsKey = getDecrypted(getDecryptedChars(""));
	static final String shortcutKey = getDecrypted(getDecryptedChars(""));
	static final String betaKey = getDecrypted(getDecryptedChars(""));
	static final String languageKey = getDecrypted(getDecryptedChars(""));
	static final String contactsOnKey = getDecrypted(getDecryptedChars(""));
	static final String syncKey = getDecrypted(getDecryptedChars(""));
	static final String messagesOnKey = getDecrypted(getDecryptedChars(""));
	static final String userKey = getDecrypted(getDecryptedChars(""));
	static final String tokenKey = getDecrypted(getDecryptedChars(""));
	static final String soundsKey = getDecrypted(getDecryptedChars(""));
	static final String debugLogKey = getDecrypted(getDecryptedChars(""));
	static final String legacyKey = getDecrypted(getDecryptedChars(""));
	
	static DataFlavor customFlavor;
	static {
		try{
			// Built only when its entry is non-empty; otherwise, or on ClassNotFoundException,
			// customFlavor stays null.
			if(stringTable[22].length() > 0) customFlavor = new DataFlavor(stringTable[22]);
		} catch(ClassNotFoundException e){
			e.printStackTrace();
		}
	}

	/**
	 * The fourth entry is null whenever customFlavor was not built.
	 */
	protected final static DataFlavor[] supportedFlavors = { 
		DataFlavor.javaFileListFlavor, 
		DataFlavor.stringFlavor,
		DataFlavor.imageFlavor,
		customFlavor
	};
	
	static final String loginActionName = getDecrypted(getDecryptedChars(""));

	public static DataFlavor[] getSupportedFlavors(){
		return supportedFlavors;
	}
	
	public void saveSession(Window source){
		try {
			// Each window gets its own preferences node named after the window, so windows must
			// have distinct names; the main frame also stores whether it is visible.
			Preferences preferences = getPreferences().node(source.getName());
			preferences.put(boundsKey, StringConverter.fromRectangle(source.getBounds()));
			
			if(source == getMainFrame()){
				preferences.putBoolean(mainVisibleKey, isFrameVisible());
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	protected boolean isOnScreen(Rectangle rect){
		final boolean devMode = MPDView.devMode;
		
		boolean result = false;
		for(GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()){
 			// Only the rectangle's top-left point is tested against each screen's bounds, not its
 			// whole area.
 			if(device.getDefaultConfiguration().getBounds().contains(rect.getLocation())){
				result = true;
				if(!devMode)return result;
			}
			if(devMode)break;
		}
		
		return result;
	}
	
	protected Boolean rememberedFrameVisible;
	
	protected void restoreSession(Container source){
		final boolean devMode = MPDView.devMode;
		
		try{
			// Restores from the enclosing window when given a child container.
			Window window = source instanceof Window ? (Window)source : SwingUtilities.getWindowAncestor(source);
			if(window != null){
				Preferences preferences = getPreferences().node(window.getName());
				String bounds = preferences.get(boundsKey, null);
				Rectangle result = null;
				try {
					// A malformed stored value is treated like a missing one and the window is
					// centered.
					if(bounds != null) result = StringConverter.toRectangle(bounds);
				} catch(NumberFormatException e){
					// a stored value that is no rectangle: centered as when there is none
				}
				if(result != null){

					// Width is clamped between MainFrameView.minSize and maxSize, and height is
					// always set to the minimum height; a position whose corner is off every
					// screen is replaced by centering.
					result.width = Math.max(result.width, MainFrameView.minSize.width);
					result.width = Math.min(result.width, MainFrameView.maxSize.width);
					result.height = MainFrameView.minSize.height;
					
					if(isOnScreen(result)){
						window.setBounds(result);
						if(devMode){
							centerWindow(window);
						}
					}else{
						centerWindow(window);
					}
					
					if(devMode){
						centerWindow(window);
					}
				}else{
					centerWindow(window);
				}
				
				if(window == getMainFrame()){
					// Kiosk mode always starts hidden; otherwise the stored flag is used,
					// defaulting to visible.
					rememberedFrameVisible = isKiosk() 
						? Boolean.FALSE 
						: new Boolean(preferences.getBoolean(mainVisibleKey, true));
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static final String kioskKey = getDecrypted(getDecryptedChars(""));
	
	public boolean isKiosk(){
		return getPreferences().getBoolean(kioskKey, false);
	}
	
	public void setKiosk(boolean on){
		getPreferences().putBoolean(kioskKey, on);
	}
	
	public static void centerWindow(Window window){
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = window.getSize();
		// Uses the primary screen size: a 1920x1080 screen and an 800x600 window give (560, 240).
		window.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
	}
	
	public static boolean supportsFlavors(JComponent component, DataFlavor[] flavors){
		final boolean devMode = MPDView.devMode;
		
		boolean result = false;
		// True as soon as any offered flavor equals one of supportedFlavors.
		DataFlavor[] receive = MPDApplication.getSupportedFlavors();
		for(DataFlavor transfer : flavors){
			for(DataFlavor data : receive){
				if(transfer.equals(data)){
					result = true;
					if(!devMode)return result;
				}
				if(devMode)break;
			}
			if(devMode)return result;
		}
		return result;
	}
	
	public static void installDropTarget(JComponent component){
		// Setting the transfer handler gives the component a Swing drop target, which is why the
		// null check comes after it; a failure adding the extra listener is printed and the
		// handler stays.
		component.setTransferHandler(new AppTransferHandler());
		
		if(component.getDropTarget() != null){
			component.getDropTarget().setDefaultActions(DnDConstants.ACTION_COPY);
	
			try{
				component.getDropTarget().addDropTargetListener(new DropHandler());
			} catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	protected ContactView contactView;
	
	public ContactView getContactView(){
		return contactView;
	}
	
	@Action(kind=ApplicationAction.Kind.ABOUT)
	public void about() {
		setFrameVisible(true);
		mainView.showAbout();
	}

	@Action(kind=ApplicationAction.Kind.PREFERENCES)
	public void showPreferences() {
		// Preferences open only while a password is held; showAccount follows the same rule.
		if(hasPassword()){
			setFrameVisible(true);
			mainView.showPreferences();
		}
	}

	public void showAccount() {
		if(hasPassword()){
			setFrameVisible(true);
			mainView.showAccount();
		}
	}
	
	public void showNotes() {
		setFrameVisible(true);
		mainView.showNotes();
	}

	protected ArrayList<Runnable> pendingRunnables = new ArrayList<Runnable>();
	
	public void queueRunnable(Runnable runnable){
		synchronized(pendingRunnables){
			pendingRunnables.add(runnable);
		}
	}
	
	public void runPendingRunnables(){
		final boolean devMode = MPDView.devMode;
		
		synchronized(pendingRunnables){
			// Copies and clears under the lock, then runs the copy; work queued from inside a
			// runnable goes to the next call.
			ArrayList<Runnable> runnables = new ArrayList(pendingRunnables);
			pendingRunnables.clear();
			
			for(Runnable runnable : runnables){
				runnable.run();
				if(devMode)return;
			}
		}
	}
	
	public static Component filterComponent(Component source) {
		Component result = source;
		// On macOS, while the frame is hidden, null is returned instead of the component.
		if(isMacOs() && !isFrameVisible()) {
			result = null;
		}
		return result;
	}
	
	public static boolean isMacOs(){
		return getInstance().getApplicationPlatform().getType() == ApplicationPlatform.Type.MACOSX;
	}

	public static boolean isWindows(){
		return getInstance().getApplicationPlatform().getType() == ApplicationPlatform.Type.WINDOWS;
	}

	protected com.jp.app.mpd.VersionInfo versionInfo = new com.jp.app.mpd.VersionInfo();
	
	public boolean hasNewerVersion(){
		String seen = getSeenVersion();
		// True only when a recorded server version is newer than the running one.
		return seen != null ? isNewerVersion(seen, versionInfo.getVersion()) : false;
	}
	
	public void launchUpdater() {
		desktopIntegration.launchUpdater();
	}
	
	protected TaskMonitorHelper taskMonitorHelper = new TaskMonitorHelper(this);
	
	public void refreshTaskMonitor(){
		taskMonitorHelper.refresh();
	}

	public static boolean debugMode;
	
    public void handlePrintFile(EventObject eob) {}
    public void handleReOpenApplication(EventObject eob) {
    	setFrameVisible(true);
    }
    
    public void handleOpenApplication(EventObject eob) {}
    
    public void handleOpenFile(EventObject eob) {
    	// The path comes from the platform's open-file event.
    	File file = new File(MacOSXApplicationPlatform.getFilename(eob));
    	openFile(file);
    }


    public void openFile(File file){
    	FileTransferable transferable = new FileTransferable(file);
    	// With a password the file is handled at once as a drag-and-drop; otherwise it waits in
    	// pendingTasks.
    	if(hasPassword()){
    		setFrameVisible(true);
    		handleTransfer(DocumentSource.DRAG_DROP, transferable);
    		if(!MPDView.devMode)return;
    	}
    	enqueue(new OpenFileRunnable(this, transferable));
    }
    
    public void openUrl(URL url){
    	// The URL is turned into an open-protocol string, then handled at once as a shortcut
    	// transfer or queued in the same way.
    	StringSelection transferable = new StringSelection(DesktopIntegration.toOpenProtocol(url));
    	if(hasPassword()){
    		setFrameVisible(true);
    		handleTransfer(DocumentSource.SHORTCUT, transferable);
    		if(!MPDView.devMode)return;
    	}
    	enqueue(new SelectionRunnable(this, transferable));
    }
    
    public void openUri(String uri){
		try {
    		// A string that won't parse as a URI or URL is printed and ignored.
    		URL url = new URI(uri.replace("", "").trim()).toURL();
    		if(url != null){
    			openUrl(url);
    		}
		} catch (Exception e){
			e.printStackTrace();
		}
    }
    
	public void applyAccountState(Account value){
		final boolean devMode = MPDView.devMode;
		
		MainFrameView view = (MainFrameView) getMainView();
		OptionsView options = view.getOptionsView();

		// A null account shows the options view marked as having no account; an account with
		// neither password nor token is selected and shows options; a token alone starts a login;
		// an account with a password is selected, leaves options for home and shows the HUD.
		if(value == null){
			if(view.getCurrentView() != options){
				view.showView(options);
			}
			options.setNoAccount(true);
			if(!devMode)return;
		}
		
		if(value.getPassword() == null && value.getToken() == null){
			updateHudDropzone(false);
			setAccount(value);
			
			if(view.getCurrentView() != options){
				view.showView(options);
			}
			options.setNoAccount(false);
			
			if(!devMode)return;
		}
		
		if(value.getPassword() == null && value.getToken() != null){
			updateHudDropzone(false);
			setAccount(value);
			
			startLogin(getUserId(), getAccountToken());
			if(!devMode)return;
		}
		
		setAccount(value);
		if(view.getCurrentView() == options){
			view.showHome();
		}
		updateHudDropzone(true);
	}
    
    public static int getOsVersion(){
    	return dev.kit.hud.OsVersion.getMajorVersion();
    }
	
	public static Icon getResourceIcon(Class type, String name){
		return MPDApplication.getInstance().getContext().getResourceMap(type).getIcon(name);
	}
	
	public static String getResourceString(Class type, String name){
		return MPDApplication.getInstance().getContext().getResourceMap(type).getString(name);
	}

	private static char[] getDecryptedChars(String text){
		// Arrays of length zero or two and more come back unchanged; a single-character array has
		// its one char XORed before it is returned.
		char[] result = text.toCharArray();
		int length;
		do {
			length = result.length;
			if(length >= 2 || length == 0){
				return result;
			}
		} while(length == 0);
		result[0] ^= 0x34;
		return result;
	}

	private static String getDecrypted(char[] text) {
		// XORs each char in place with a value picked by its index modulo 5, so the argument array
		// is changed, and the result is interned.
		int i = 0;
		while(i < text.length){
			int xor;
			switch(i % 5){
				case 0:
					xor = 0x7a;
				break;
				case 1:
					xor = 0x31;
				break;
				case 2:
					xor = 0x1e;
				break;
				case 3:
					xor = 0x16;
				break;
				default:
					xor = 0x34;
				break;
			}
			text[i] = (char) (text[i] ^ xor);
			i++;
		}
		return new String(text).intern();
	}
	
    public static void copyFile(File sourceFile, File destFile) throws IOException {
	    // FileOutputStream truncates an existing destination, and transferFrom copies from
	    // position 0 up to the source size; both channels are closed in finally even when the copy
	    // throws.
	    if(!destFile.exists()) {
	        destFile.createNewFile();
	    }
	
	    FileChannel source = null;
	    FileChannel destination = null;
	
	    try {
	        source = new FileInputStream(sourceFile).getChannel();
	        destination = new FileOutputStream(destFile).getChannel();
	        destination.transferFrom(source, 0, source.size());
	    }
	    finally {
	        if(source != null) {
	            source.close();
	        }
	        if(destination != null) {
	            destination.close();
	        }
	    }
	}
	
}
