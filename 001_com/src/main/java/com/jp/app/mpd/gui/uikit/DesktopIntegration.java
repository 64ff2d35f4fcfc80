package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.AppVersion;
import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.DocumentSource;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MainView;
import com.jp.app.mpd.gui.UrlTask;

import dev.UrlChecks;
import dev.kit.hud.HudNotifications;
import dev.kit.hud.OsVersion;
import dev.util.BrowserLauncher;
import dev.util.StringUtils;

import java.awt.Desktop;
import java.awt.Font;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.swing.Action;
import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationAction;
import org.jdesktop.application.ApplicationPlatform.Type;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;
import org.jdesktop.application.Updatable;

/** Provides desktop integration functionality across platforms, such as the system tray menu and global shortcuts. 
 */
public class DesktopIntegration implements ActionListener, Updatable, PropertyChangeListener
{
	/** A reference to the main application object. */
	protected MPDApplication fApplication;
	
	/** Manager for global shortcuts. */
	protected ShortcutManager fShortcutManager = new ShortcutManager(this);
	
	/** Toolkit-dependent desktop functionality that is used for Mac OS X. */
	protected MacDesktopIntegration fMacDesktopIntegration;

	/** Install4J support functionality, available only when running under its launcher. */
	protected static MessagesFile fInstall4JSupport;
	
	/** Registry of popup-notification providers. */
	static List<TrayService> fTrayNotificationsProviders = new ArrayList<TrayService>();
	/** Property to store the selected tray notifications provider's ID. */
	public static final String PROP_TRAY_NOTIFICATIONS_PROVIDER = decryptString(decryptChars(""));
	/** Current selected tray notification provider. */
	protected TrayService fTrayNotificationsProvider;
	
	/** Tray icon. Displays menu when clicked. */
	protected TrayIcon fTrayIcon;
	/** A map that caches the AWT menu items along with their corresponding {@link javax.swing.Action}s (as keys). */
	protected Map<Action, MenuItem> fMenuItemMap = new HashMap<Action, MenuItem>();
	/** Tooltip format for the tray icon. */
	protected MessageFormat fTrayTooltipFormat;

	/** Menu that displays accounts that can be clicked. Clicking an account will change the context of the application. */
	protected AccountsMenu pmnuAccounts;
	/** Accounts menu used in the Mac OS X dock menu. */
	protected AccountsMenu pmnuDockAccounts;
	/** Default action, invoked when the tray icon is activated. */
	protected Action fDefaultAction;
	
	/** Names of the actions at the top of the tray menu. */
	public static final String[] TRAY_ACTION_NAMES;
	
	/** Indicates whether or not tray popup notification should be displayed the first time frame is minimized. */
	protected boolean fShowTrayMessageOnMinimize = true;
	
	final MessageFormat FMT_UPDATE_AVAILABLE = new MessageFormat(lookupStrings[47]);
	
	/** Reference to AppleScript engine, used to hide/show dock icon and check dock icon visibility. */
	protected ScriptEngine fAppleScriptEngine;
	
	/** Script resource that shows the dock icon. */
	protected static final String APPLE_SCRIPT_SHOW_DOCK_ICON = decryptString(decryptChars(""));
	/** Script resource that hides the dock icon. */
	protected static final String APPLE_SCRIPT_HIDE_DOCK_ICON = decryptString(decryptChars(""));
	/** Script resource that checks whether the dock icon is visible. */
	protected static final String APPLE_SCRIPT_IS_DOC_ICON_VISIBLE = decryptString(decryptChars(""));
	/** Property key for dock icon visibility. */
	public static final String PROP_DOCK_ICON_VISIBLE = decryptString(decryptChars(""));
	
	/** Caches whether or not using default Mac OS X look-and-feel. */
	protected Boolean fMacOSXLookAndFeel;
	/** Cache for tray icon. */
	protected Boolean fTrayIconActive;
	/** Cache for tray icon tooltip. */
	protected Boolean fTrayIconTooltipActive;
	/** Cached status of a newer version available. */
	protected boolean fHasNewVersion = false;

	// Icons.
	protected static ImageIcon icoAccount, icoAccountAdd, icoAccountLoggedIn;

	static String ACCELERATOR_DELIMITER = null;
	static final String DELIMITER_ARG_START = decryptString(decryptChars(""));
	static final String DELIMITER_ARG_END = decryptString(decryptChars(""));
	static final String DELIMITER_ARG_VALUE = "";
	static final String DELIMITER_ARG = "";
	
	// parameters used for open protocol
	public static final String ARG_COMMAND = decryptString(decryptChars(""));
	public static final String ARG_TARGET = decryptString(decryptChars(""));
	public static final String ARG_AUTO_SEND = decryptString(decryptChars(""));
	public static final String ARG_ACCOUNT = decryptString(decryptChars(""));
	public static final String ARG_DATA = decryptString(decryptChars(""));
	
	protected int[] fOSVersion = null;
	
	public DesktopIntegration( MPDApplication application )
	{
		fApplication = application;
		
		fApplication.getAccountStore().addPropertyChangeListener(this);
	}
	
	/** Initializes desktop integration. 
	 */
	public void init()
	{
		/* Let the Install4J support perform start-up functions. */
		if( getInstall4JSupport() != null )
			getInstall4JSupport().onStartup();
		
		new StartupThread(this).start();
		
		pmnuAccounts = new AccountsMenu(this, lookupStrings[44]);
		
		if( isMacOSX() )
		{
			pmnuDockAccounts = new AccountsMenu(this, lookupStrings[44]);
			// Setup custom Mac desktop integration.
			fMacDesktopIntegration = new MacDesktopIntegration(this);
			// Build the dock menu.
			fMacDesktopIntegration.setDockMenu(createPopupMenu(true));
		}

		initTrayIcon();

		// Attach the shutdown hook to provide a clean exit.
		Runtime.getRuntime().addShutdownHook( new ShutdownHook(this) );
	}
	
	public void initShortcutManager()
	{
		fShortcutManager.install();
	}
	
	public static MessagesFile getInstall4JSupport()
	{
		if( fInstall4JSupport == null )
		{
			try {
				Class.forName(lookupStrings[1]);
								
				fInstall4JSupport = MessagesFile.create();
				
			} catch( Exception e ) { }
		}
		
		return fInstall4JSupport;
	}
	
	/** Indicates whether or not shortcuts are supported.
	 * @return
	 */
	public boolean isShortcutsSupported()
	{
		return fShortcutManager.isHotkeyRegistered();
	}
	
	/** Gets the available tray notification providers.
	 * @return
	 */
	public static List<TrayService> getTrayNotificationsProviders()
	{
		return fTrayNotificationsProviders;
	}
	
	static void addTrayNotificationsProvider(TrayService provider)
	{
		if( provider.isSupported() )
			fTrayNotificationsProviders.add(provider);
	}
	
	/** Registers all available providers.
	 * 
	 */
	static void initTrayNotificationsProviders()
	{
		addTrayNotificationsProvider(new MacTrayNotifications.Provider());
		addTrayNotificationsProvider(new TrayNotifier());
	}
	
	/** Gets the currently selected TrayNotifications implementation.
	 * @return
	 */
	public TrayService getTrayNotificationsProvider()
	{
		/* If not yet selected, check the user preferences and set that implementation first. */
		if( fTrayNotificationsProvider == null )
		{
			String currentImplID = fApplication.getPreferences().get(PROP_TRAY_NOTIFICATIONS_PROVIDER, null); 
			if( currentImplID != null )
			{
				for( TrayService impl : fTrayNotificationsProviders )
				{
					if( impl.getID().equals(currentImplID) )
					{
						fTrayNotificationsProvider = impl;
						break;
					}
				}
			}
		}
		
		if( fTrayNotificationsProvider == null )
			fTrayNotificationsProvider = fTrayNotificationsProviders.get(0);
			
		return fTrayNotificationsProvider;
	}
	
	/** Sets the current TrayNotifications implementation. This implementation is saved and will be presented the next time the application is started.
	 */
	public void setTrayNotificationsProvider(TrayService provider)
	{
		if( fTrayNotificationsProvider != provider )
		{
			fTrayNotificationsProvider = provider;
			
			/* Tear down anything existing first, then re-initialize. */
			if( HudNotifications.getCurrent() != null )
				HudNotifications.getCurrent().dismiss();
			
			HudNotifications.setCurrent(fTrayNotificationsProvider.getTrayNotifications());
			
			fApplication.getPreferences().put(PROP_TRAY_NOTIFICATIONS_PROVIDER, fTrayNotificationsProvider.getID());
		}
	}
	
	public void initTrayNotifications()
	{
		initTrayNotificationsProviders();
		HudNotifications.setCurrent( getTrayNotificationsProvider().getTrayNotifications() );
	}
	
	public ShortcutAction[] getAvailableShortcuts()
	{
		return fShortcutManager.getActions();
	}
	
	/** Gets the currently selected shortcut based on persistent information.
	 * @return
	 */
	public ShortcutAction getShortcut()
	{
		return fShortcutManager.getCurrentAction();
	}
	
	/** Sets the desired shortcut.
	 * @param action
	 */
	public void setShortcut(ShortcutAction action)
	{
		fShortcutManager.setCurrentAction(action);
	}
	
	public void setShortcut(final String shortcutId)
	{
		fShortcutManager.selectAction(shortcutId);
	}
	
	public Action getAction(String actionID)
	{
		return Application.getInstance().getContext().getActionMap(this).get(actionID);
	}
	
	/** Adds an action to the system tray menu.
	 * @param pmnu
	 * @param action
	 */
	protected MenuItem addAction(PopupMenu pmnu, Action action)
	{
		if( action == null ) return null;
		String text = (String)action.getValue(lookupStrings[39]);

		// Build and add the AWT menu item.
		MenuItem mi = new MenuItem( text );
		fMenuItemMap.put(action, mi);
		mi.addActionListener(action);
		setupMenuItem(mi);
		pmnu.add( mi );
		
		return mi;
	}
	
	/** Customizes menu item according to this implementation.
	 * @param mi
	 */
	private void setupMenuItem( MenuItem mi )
	{
		mi.setFont( UIManager.getFont( lookupStrings[33] ) );
	}
	
	/** Gets the action that is invoked whenever the system tray icon is activated. Null is a valid value.
	 */
	public Action getDefaultAction()
	{
		return fDefaultAction;
	}
	
	/** Sets the default action with the specified action. Previous action becomes normal font.
	 * @param action Action whose display as menu item should become bold.
	 * @see #getDefaultAction()
	 */
	public void setDefaultAction(Action action)
	{
		if( fDefaultAction != action )
		{
			if( fDefaultAction != null )
			{
				MenuItem mi = fMenuItemMap.get(fDefaultAction);
				mi.setFont( mi.getFont().deriveFont(Font.PLAIN) );
			}
			
			fDefaultAction = action;
			
			if( fDefaultAction != null )
			{
				MenuItem mi = fMenuItemMap.get(fDefaultAction);
				mi.setFont( mi.getFont().deriveFont(Font.BOLD) );
			}
		}
	}
	
	/** Initializes the tray icon, saved in {@link #fTrayIcon}, with its popup menu and tooltip format. Requires Java 6 and a supported system tray.
	 */
	protected void initTrayIcon()
	{
		if( OsVersion.getMajorVersion() >= 6 && SystemTray.isSupported() )
		{
			try {
				/* Create the popup menu for the tray icon. */
				PopupMenu pmnuTray = createPopupMenu(false);
				
				/* Create the tray icon. */
				fTrayIcon = new TrayIcon( getTrayIcon(true).getImage(), null, pmnuTray );
				fTrayIcon.addActionListener( this );
				SystemTray.getSystemTray().add(fTrayIcon);
				
				/* Set the tooltip format. */
				fTrayTooltipFormat = new MessageFormat( fApplication.getContext().getResourceMap().getString(lookupStrings[40]) );
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/** Creates the popup menu
	 * @param forDock Indicates whether menu should be built for the application's dock menu. Certain options are excluded from the dock menu.
	 * @return
	 */
	protected PopupMenu createPopupMenu(boolean forDock)
	{
		PopupMenu pmnuTray = new PopupMenu();

		addAction( pmnuTray, getAction(TRAY_ACTION_NAMES[0]) );
		addAction( pmnuTray, getAction(TRAY_ACTION_NAMES[1]) );
		addAction( pmnuTray, getAction(TRAY_ACTION_NAMES[2]) );
		pmnuTray.addSeparator();
		
		/* Account menu. */
		setupMenuItem(pmnuAccounts);
		pmnuTray.add( forDock ? pmnuDockAccounts : pmnuAccounts );
		addAction( pmnuTray, getAction(lookupStrings[25]) );
		
		if( !forDock )
		{
			pmnuTray.addSeparator();
			
			/* Sub-menu. */
			PopupMenu pmnuSubmenu = new PopupMenu( lookupStrings[20] );
			addAction( pmnuSubmenu, getAction(lookupStrings[27]) );
			pmnuSubmenu.addSeparator();
			addAction( pmnuSubmenu, getAction(lookupStrings[22]) );
			addAction( pmnuSubmenu, getAction(lookupStrings[26]) );
			addAction( pmnuSubmenu, getAction(lookupStrings[24]) );
			pmnuSubmenu.addSeparator();

			addAction( pmnuSubmenu, getAction(lookupStrings[19]) );
			pmnuSubmenu.addSeparator();
			addAction( pmnuSubmenu, getAction(lookupStrings[29]) );
			addAction( pmnuSubmenu, getAction(lookupStrings[31]) );
			addAction( pmnuSubmenu, getAction(lookupStrings[30]) );
				
			pmnuTray.add( pmnuSubmenu );
			pmnuTray.addSeparator();

			addAction( pmnuTray, getAction(lookupStrings[21]) );
		}
		
		return pmnuTray;
	}
	
	protected ImageIcon getTrayIcon(boolean active)
	{
		String str = lookupStrings[18];
		if( fApplication.getApplicationPlatform().getType() == Type.MACOSX )
		{
			str = lookupStrings[17];
		}

		if( fApplication.getApplicationPlatform().getType() == Type.LINUX )
			str = lookupStrings[16];
		
		ImageIcon icon = fApplication.getContext().getResourceMap().getImageIcon(str);
		return active || icon == null ? icon : new ImageIcon( GrayFilter.createDisabledImage(icon.getImage()) );
	}
	
	/** Frees desktop integration resources. 
	 */
	public void release()
	{
		// Dismiss the current notifications.
		HudNotifications.getCurrent().dismiss();
		
		releaseTrayIcon();
	}
	
	/** Frees tray icon resources. Removes the tray icon from the system tray.
	 */
	protected void releaseTrayIcon()
	{
		if( OsVersion.getMajorVersion() >= 6 && SystemTray.isSupported() && fTrayIcon != null )
		{
			SystemTray.getSystemTray().remove(fTrayIcon);
			fTrayIcon = null;
		}
	}
	
	/** A wrapper around JFrame's isVisible() method, which before Java 6 additionally checks to see if frame is restored and not in a minimized state. 
	 * 
	 * @see javax.swing.JFrame#isVisible()
	 * @return Returns true if window is visible.
	 */
	public boolean isFrameVisible()
	{
		JFrame frame = fApplication.getMainFrame();

		if( OsVersion.getMajorVersion() >= 6 && fTrayIcon != null )
			return frame.isVisible();
		else
			return frame.isVisible() && frame.getExtendedState() == Frame.NORMAL ? true : false;
	}
	
	/** Indicates whether or not tray message should be shown on minimize. Minimize message is shown only once during the life-time of
	 * the application. Windows-only.
	 * @return
	 */
	public boolean isShowTrayMessageOnMinimize()
	{
		return fShowTrayMessageOnMinimize && fApplication.isTrayNotify() && fApplication.getApplicationPlatform().getType() == Type.WINDOWS; 
	}
	
	/** Sets whether or not the parent frame should be visible. If Mac OS X then after the frame
	 * is shown, activation of the application is done using {@link MacDesktopIntegration#setFrameVisible(boolean)}.
	 * 
	 * @param visible
	 * @see #defaultSetFrameVisible(boolean)
	 */
	public void setFrameVisible( boolean visible )
	{
		defaultSetFrameVisible(visible);
		
		if( visible && isMacOSX() )
			fMacDesktopIntegration.setFrameVisible(true);
	}
	
	/** Default implementation used to show/hide main frame. With Java 6 tray support, the frame's visible property is set and
	 * a one-time tray message may be shown when hiding. Otherwise the frame's extended state is set to normal or iconified.
	 * When showing, the frame is restored, brought to front and its content refreshed.
	 * @param visible Indicates whether frame should be visible.
	 */
	protected void defaultSetFrameVisible( boolean visible )
	{		
		JFrame frame = fApplication.getMainFrame();

		/* System supports tray, and its icon can show the frame again. */
		if( OsVersion.getMajorVersion() >= 6 && fTrayIcon != null && !MPDApplication.getApp().getArgSet().contains( lookupStrings[50] ) )
		{
			frame.setVisible(visible);
			
			/* Show the tray message once when hiding. */
    		if( !visible && isShowTrayMessageOnMinimize() )
    		{
    			/* Disable tray message from appearing on minimize after this. */
    			fShowTrayMessageOnMinimize = false;
    			
    			displayTrayMessage(lookupStrings[49]);
    		}
		}
		else
		{
			frame.setExtendedState( visible ? JFrame.NORMAL : JFrame.ICONIFIED );
		}
		
		/* Restore the frame if it is still iconified. */
		if( visible )
		{
			if( frame.getExtendedState() == JFrame.ICONIFIED )
				frame.setExtendedState(JFrame.NORMAL);
			
			frame.toFront();
			frame.requestFocus();
			
			/* Refresh context, if possible. */
			MainView frameView = (MainView)fApplication.getMainView();
			if( frameView.getSidePanel() != null )
			{
				frameView.getSidePanel().update();
			}
			else
				frameView.layoutContent();
		}
	}
	
	/** Displays a message as a tray popup notification. Only done on Windows with Java 6.
	 * @param msg Message that should be displayed, titled with the application name.
	 */
	public void displayTrayMessage( String msg )
	{
		if( OsVersion.getMajorVersion() >= 6 && fApplication.getApplicationPlatform().getType() == Type.WINDOWS )
		{
			fTrayIcon.displayMessage( fApplication.getAppName(), msg, TrayIcon.MessageType.INFO );
		}
	}
	
	public void displayUpdateAvailableMessage()
	{
		String msg = FMT_UPDATE_AVAILABLE.format( new Object[] { fApplication.getCurrentVersion() } );
		if( OsVersion.getMajorVersion() >= 6 && fApplication.getApplicationPlatform().getType() == Type.WINDOWS )
			displayTrayMessage(msg);
		else
			fApplication.showMessage(null, msg, true);
	}
	
	/** Gets reference to AppleScript engine. 
	 * Mac OS X-specific.
	 * @return
	 */
	protected Object getAppleScriptEngine()
	{
		// Bypass if disabled via feature set.
		if( fAppleScriptEngine == null && isAppleScriptEnabled() )
			fAppleScriptEngine = new ScriptEngineManager().getEngineByName(lookupStrings[2]);
		
		return fAppleScriptEngine;
	}
	
	/** Evaluates a script loaded from a resource. Mac OS X-specific.
	 * @param script
	 * @return
	 */
	protected Object appleScriptEngineEval(String script) throws Exception
	{
		ScriptEngine engine = (ScriptEngine)getAppleScriptEngine();
		
		if( engine != null )
		{
			try( Reader reader = new InputStreamReader(this.getClass().getResourceAsStream(script)) ) {
				return engine.eval( reader );
			}
		}
		else
			return null;
	}
	
	protected String getDockIconVisibleProperty()
	{
		return lookupStrings[45] + new AppVersion().getFullVersion();
	}
	
	/** Indicates whether or not dock icon is visible. If visibility cannot be checked, true is returned.
	 * Mac OS X-specific.
	 * @return
	 */
	public boolean isDockIconVisible()
	{
		boolean visible = true;
		
		if( isMacOSX() && fApplication.isMacOs() && isAppleScriptEnabled() )
		{
			try {
				Object o = appleScriptEngineEval(APPLE_SCRIPT_IS_DOC_ICON_VISIBLE);
				visible = "".equals(o) || lookupStrings[38].equalsIgnoreCase((String)o);
			} catch (Exception e) { e.printStackTrace(); }
		}
		
		return visible;
	}
	
	/** Sets whether or not dock icon will be visible for application, then relaunches the application.
	 * Mac OS X-specific.
	 * @param visible
	 */
	public void setDockIconVisible(boolean visible)
	{
		if( isAppleScriptEnabled() && visible != isDockIconVisible() )
		{
			try {
				if( visible )
				{
					appleScriptEngineEval(APPLE_SCRIPT_SHOW_DOCK_ICON);
				}
				else
				{
					appleScriptEngineEval(APPLE_SCRIPT_HIDE_DOCK_ICON);
				}
				
				// Relaunch so dock state is accurate.
				SwingUtilities.invokeLater(new MacRelaunchTask(this));
			} catch (Exception e) { e.printStackTrace(); }
		}
	}
	
	/** Indicates whether or not application should startup when Windows starts.
	 * @return
	 */
	public boolean isLaunchAtWindowsStartup()
	{
		boolean flag = isWindows();
		if( flag && getInstall4JSupport() != null )
			flag = getInstall4JSupport().isLaunchAtStartup();
		
		return flag;
	}
	
	/** Sets whether or not application should startup when Windows starts.
	 * @param launch
	 */
	public void setLaunchAtWindowsStartup(boolean launch)
	{
		if( isWindows() && getInstall4JSupport() != null )
			getInstall4JSupport().setLaunchAtStartup(launch);
	}
	
	/** Indicates whether AppleScript is enabled.
	 * @return
	 */
	public boolean isAppleScriptEnabled()
	{
		return OsVersion.getMajorVersion() >= 6 && !new HashSet<String>( Arrays.asList( fApplication.getArgs() ) ).contains( lookupStrings[4] );
	}
	
	/** Indicates whether current platform is Mac OS X.  
	 * @return
	 */
	public boolean isMacOSX()
	{
		return fApplication.getApplicationPlatform().getType().equals(Type.MACOSX);
	}
	
	/** Indicates whether current platform is Windows.
	 * @return
	 */
	public boolean isWindows()
	{
		return fApplication.getApplicationPlatform().getType().equals(Type.WINDOWS);
	}
	
	/** Relaunches application by running an external command and then exiting.
	 * Mac OS X-specific. 
	 */
	public void macRelaunch()
	{
		if( isMacOSX() )
		{
			try
			{
				String[] cmds = { lookupStrings[41], lookupStrings[42] };
				Runtime.getRuntime().exec(cmds);
				
				Thread.sleep(1000);
				fApplication.exit();
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}
	}
	
	/** Indicates whether or not application is using Mac OS X look-and-feel.
	 * @return
	 */
	public boolean isMacOSXLookAndFeel()
	{
		// Cache the result.
		if( fMacOSXLookAndFeel == null )
			fMacOSXLookAndFeel = UIManager.getLookAndFeel().getClass().getName().equals( lookupStrings[37] ) ||
									isMacOSX() ? Boolean.TRUE : Boolean.FALSE;
		return fMacOSXLookAndFeel;
	}
	
	public void open(DocumentSource source)
	{
		SwingUtilities.invokeLater(new OpenDocumentTask(this, source));
	}
	
	// APPLICATION ACTION PROCESSING.
	
	/** Opens application.
	 */
	@org.jdesktop.application.Action
	public void open()
	{
		if( checkTrayActionEnabled() )
			fApplication.showMainFrame();
	}
	
	/** Pastes document.
	 */
	@org.jdesktop.application.Action
	public void paste()
	{
		if( checkTrayActionEnabled() )
			fApplication.handleTransfer(DocumentSource.TRAY_MENU, null);
	}
	
	/** Pastes and sends in one shot.
	 */
	@org.jdesktop.application.Action
	public void pasteAndSend()
	{
		if( checkTrayActionEnabled() )
			fApplication.handleTransfer(DocumentSource.RUN, null);
	}

	@org.jdesktop.application.Action
	public void quit()
	{
		if( checkTrayActionEnabled() )
			fApplication.exit();
	}
	
	/** Shows about window.
	 */
	@org.jdesktop.application.Action(kind=ApplicationAction.Kind.ABOUT)
	public void about()
	{
		if( checkTrayActionEnabled() )
			fApplication.about();
	}
	
	@org.jdesktop.application.Action
	public void settings()
	{
		if( checkTrayActionEnabled() )
			fApplication.showPreferences();
	}
	
	@org.jdesktop.application.Action
	public Task guide(){
		return new UrlTask( fApplication, fApplication.getContext().getResourceMap().getString(lookupStrings[5]) );
	}

	@org.jdesktop.application.Action
	public Task visitSite(){
		return new UrlTask( fApplication, fApplication.getContext().getResourceMap().getString(lookupStrings[15]) );
	}

	@org.jdesktop.application.Action
	public Task feedback(){
		return new UrlTask( fApplication, fApplication.getContext().getResourceMap().getString(lookupStrings[46]) );
	}
	
	@org.jdesktop.application.Action
	public Task help(){
		return new UrlTask( fApplication, fApplication.getContext().getResourceMap().getString(lookupStrings[48]) );
	}

	@org.jdesktop.application.Action
	public Task support(){
		return new UrlTask( fApplication, fApplication.getContext().getResourceMap().getString(lookupStrings[10]) );
	}
	
	@org.jdesktop.application.Action
	public Task tellFriend(){
		return new UrlTask( fApplication, fApplication.getContext().getResourceMap().getString(lookupStrings[34]) );
	}
	
	@org.jdesktop.application.Action
	public Task giftApp(){
		return new UrlTask( fApplication, fApplication.getContext().getResourceMap().getString(lookupStrings[0]) );
	}
	
	@org.jdesktop.application.Action
	public Task rate(){
		return new UrlTask( fApplication, fApplication.getContext().getResourceMap().getString(lookupStrings[51]) );
	}
	
	// APPLICATION STATE PROCESSING.

	public void actionPerformed(ActionEvent e)
	{
		if( (e.getSource() == fTrayIcon) && (fDefaultAction != null) )
		{
			if( checkTrayActionEnabled() )
				fDefaultAction.actionPerformed(new ActionEvent(fTrayIcon, ActionEvent.ACTION_FIRST,""));
		}
	}
	
	/** Checks to see if tray actions are enabled. If action is not enabled, a short beep occurs notifying user. 
	 * Should be called before each tray action is performed.
	 * @return
	 */
	public boolean checkTrayActionEnabled()
	{
		boolean enabled = isTrayActionEnabled();
		if( !enabled )
			Toolkit.getDefaultToolkit().beep();
		
		return enabled;
	}
	
	/** Indicates whether tray actions are enabled. Tray actions are not enabled if a window owned by the main window is showing.
	 * @return
	 */
	public boolean isTrayActionEnabled()
	{
		boolean enabled = true;
			
		JFrame frame = fApplication.getMainFrame();
		Window list[] = frame.getOwnedWindows();
		for( Window w : list )
		{
			if( w.isShowing() )
			{
				enabled = false;
				break;
			}
		}
		
		return enabled;
	}
	
	protected void setTrayIconActive(Boolean active)
	{
		if( fTrayIconActive == null || fTrayIconActive.booleanValue() != active )
		{
			fTrayIconActive = active ? Boolean.TRUE : Boolean.FALSE;

			// Update the image.
			fTrayIcon.setImage( fTrayIconActive ? getTrayIcon(true).getImage() : getTrayIcon(false).getImage() );
		}
	}
	
	/** Updates the tray tooltip when the active state changes. Tooltip has some extra information if not active.
	 * @param active
	 */
	protected void setTrayIconTooltipActive(Boolean active)
	{
		if( fTrayIconTooltipActive == null || fTrayIconTooltipActive.booleanValue() != active )
		{
			fTrayIconTooltipActive = active ? Boolean.TRUE : Boolean.FALSE;
			updateTrayIconToolTip(active);
		}
	}
	
	protected void updateTrayIconToolTip(Boolean active)
	{
		if( fTrayIcon != null )
		{
			Account acct = fApplication.getAccount();
			// Update the tool tip.
			fTrayIcon.setToolTip(fTrayTooltipFormat.format( new Object[] { acct != null ? acct.toString() : lookupStrings[7], !active ? fApplication.getContext().getResourceMap().getString(lookupStrings[6]) : ""} ));
		}
	}
	
	/** Updates specific components based on the application's current state.
	 * @see org.jdesktop.application.Updatable#update()
	 */
	public void update()
	{
		// Push the update to tray properties and icon, if valid/available.
		if( fTrayIcon != null )
		{
			setTrayIconActive( fApplication.hasPassword() );
			setTrayIconTooltipActive( fApplication.hasPassword() );
			setDefaultAction( getAction( fApplication.getDefaultActionName() ) );
			setHasNewVersion(fApplication.hasNewerVersion());
		}
	}
	
	/** Sets whether or not we have a new version.
	 * @param hasNewVersion
	 */
	protected void setHasNewVersion(boolean hasNewVersion)
	{
		if( fHasNewVersion != hasNewVersion )
		{
			fHasNewVersion = hasNewVersion;
			
			// Set Mac OS X specific dock updates.
			if( isMacOSX() )
				fMacDesktopIntegration.setBadge( fHasNewVersion ? "" : null );
		}
	}
	
	public static void openURL(String url)
	{
		try
		{
			if( OsVersion.getMajorVersion() >= 6 )
			{
				if( Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE) )
					Desktop.getDesktop().browse( new URI(url) );
				else
					BrowserLauncher.openURL(url);
			}
			else
				BrowserLauncher.openURL(url);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/** Opens up the update site on Mac OS X, otherwise lets the Install4J support check for updates.
	 */
	public void launchUpdater()
	{
		try
		{
			if( isMacOSX() )
			{
				String url = fApplication.getUpdateUrl();
				if( !StringUtils.noValue(url) )
					openURL( url );
				else
					MPDApplication.showError(null, lookupStrings[14]);
				return;
			}
			if( getInstall4JSupport() != null )
				getInstall4JSupport().checkForUpdates();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/** Loads the necessary icons. Done once. 
	 * 
	 */
	protected static void loadAccountIcons()
	{
		if( icoAccount == null )
		{
			ResourceMap rm = MPDApplication.getInstance().getContext().getResourceMap();
			icoAccount = rm.getImageIcon( lookupStrings[11] );
			icoAccountAdd = rm.getImageIcon( lookupStrings[12] );
			icoAccountLoggedIn = rm.getImageIcon( lookupStrings[13] );
		}
		
	}
	
	/** Evaluates a script with the given method and scope bound in the engine scope. Mac OS X-specific. 
	 * @param reader Script to evaluate.
	 * @param method Method that will be called.
	 * @param scope Object bound for the script.
	 */
	public Object invokeAppleScriptMethod(Reader reader, String method, Object scope) throws ScriptException
	{
		ScriptEngine engine = new ScriptEngineManager().getEngineByName(lookupStrings[2]);
		ScriptContext context = engine.getContext();
		Bindings engineScope = context.getBindings(ScriptContext.ENGINE_SCOPE);
		
		// Method to invoke and scope.
		engineScope.put(lookupStrings[9], method);
		engineScope.put(lookupStrings[8], scope);
		
		// Run script with method.
		return engine.eval(reader, context);
	}
	
	public void propertyChange(PropertyChangeEvent e)
	{
		if( e.getSource() == fApplication.getAccountStore() )
		{
			String prop = e.getPropertyName();
			
			if( lookupStrings[36].equals(prop) )
			{
				pmnuAccounts.updateAccount((Account)e.getOldValue(), (Account)e.getNewValue());

				if( pmnuDockAccounts != null )
					pmnuDockAccounts.updateAccount((Account)e.getOldValue(), (Account)e.getNewValue());
				
				// Update due to account or connectivity change.
				updateTrayIconToolTip( fApplication.hasPassword() );
			}
			else if (lookupStrings[35].equals(prop))
			{
				pmnuAccounts.refresh();
				
				if( pmnuDockAccounts != null )
					pmnuDockAccounts.refresh();
				
				// Update due to account or connectivity change.
				updateTrayIconToolTip( fApplication.hasPassword() );
			}
		}
	}
	
	/** Returns a string representation of a key stroke, using platform-specific modifier text and delimiter.
	 * Returns null if no key stroke is given.
	 * @param ks
	 * @return
	 */
	public static String formatKeyStroke( KeyStroke ks )
	{
		String s = null;

		if( ks != null )
		{
			// Modifiers come first.
			int modifiers = ks.getModifiers();
			if( modifiers > 0 )
			{
				s = KeyEvent.getKeyModifiersText(modifiers);
			}
				
			// Adjust the modifier text for Mac keyboards.
			if( s != null && MPDApplication.isMacOs() )
				s = s.replace( "", "" );
			
			// Now the keys.
			int key = ks.getKeyCode();
			if( key != KeyEvent.VK_UNDEFINED )
			{
				if( s == null )
					s = "";
				
				if( modifiers > 0 )
					s += ACCELERATOR_DELIMITER;
				
				if( key != KeyEvent.VK_UNDEFINED )
					s += KeyEvent.getKeyText(key);
				else
					s += ks.getKeyChar();
			}
		}

		return s;
	}
	
	/** Converts a URL into an open protocol string. Open protocol strings consist of zero or more arguments
	 * followed by data. The URL host is added as the account argument; the data argument, or else the decoded path, forms the data.
	 * @param url
	 * @return
	 */
	public static String toOpenProtocol(URL url)
	{
		StringBuilder sb = new StringBuilder();
		
		// Parse the query string, if available.
		String data = null;
		Map<String,String> args = new HashMap<String,String>();
		if( url.getQuery() != null )
			args.putAll( UrlChecks.getQueryParams(url) );
		
		// Add the account.
		try
		{
			if( StringUtils.hasValue( url.getHost() ) )
				args.put(ARG_ACCOUNT, URLDecoder.decode( url.getHost(), lookupStrings[3] ));
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

		// If there are arguments, add them.
		if( !args.isEmpty() )
		{
			sb.append(DELIMITER_ARG_START);
			
			boolean appended = false;
			Iterator<String> it = args.keySet().iterator();
			while( it.hasNext() )
			{
				String key = it.next();
				if( ARG_DATA.equalsIgnoreCase(key) )
				{
					// Save our data argument for the end.
					data = args.get(key);
				}
				else
				{
					if( appended )
						sb.append(DELIMITER_ARG);
					
					sb.append(key)
						.append(DELIMITER_ARG_VALUE)
						.append( args.get(key) );
					appended = true;
				}
			}
			
			sb.append("");
		}
		
		// Separate the arguments from the data.
		if( sb.length() > 0 )
			sb.append(DELIMITER_ARG);
				
		// Append data at this point too. If there's no data section, then use the path.
		if( data == null )
		{
			String temp = url.getPath();
			try {
				temp = URLDecoder.decode(temp, lookupStrings[3]);
			}
			catch( Exception e )
			{ }
			
			if( temp.startsWith("") && temp.length() > 0 )
				temp = temp.substring(1, temp.length());
			
			sb.append(temp);
		}
		else
		{
			sb.append( data );
		}
		
		return sb.toString();
	}
	
	/** Gets the arguments of an OPEN application protocol. 
	 * 
	 * @param value Parameters to parse.
	 * @return
	 */
	public final static Map<String,String> parseOpenArguments(String value)
	{
		Map<String,String> params = null;

		if( value != null )
		{
			value = value.trim();
			if( value.startsWith(DELIMITER_ARG_START) )
			{
				int idx = value.indexOf(DELIMITER_ARG_END);
				if( idx != -1 )
				{
					String[] args = value.substring(DELIMITER_ARG_START.length(), idx).split(DELIMITER_ARG);
					for( String pair : args )
					{
						String[] param = pair.split(DELIMITER_ARG_VALUE);
						if( param.length == 2 )
						{
							if( params == null )
								params = new HashMap<String,String>();
							
							params.put(param[0].trim(), param[1].trim());
						}
					}
				}
			}
		}

		return params;
	}
	
	/** Gets the data part of an OPEN application protocol. 
	 * 
	 * @param value Parameters to parse.
	 * @return
	 */
	public final static String parseOpenData(String value)
	{
		String data = value;
		
		if( value != null )
		{
			value = value.trim();
			if( value.startsWith(DELIMITER_ARG_START) )
			{
				int idx = value.indexOf(DELIMITER_ARG_END);
				if( idx != -1 )
					data = value.substring(idx + DELIMITER_ARG_END.length(), value.length());
			}
		}

		return data;
	}
	
	
	/** Builds a version integer array based on the platform version. Numbers whose strings are not integers keep their defaults. 
	 * Array always has 3 elements.
	 */
	protected synchronized void buildOSVersion()
	{
		String version = fApplication.getApplicationPlatform().getVersion();
		String v[] = version.split(lookupStrings[43]);
		fOSVersion = new int[] { 1,0,0 }; // Set major version to something that will not cause a problem.

		// For each version's number piece, build the int array.
		for( int i=0; i<3; i++ )
		{
			try {
				if( v.length > i )
					fOSVersion[i] = Integer.valueOf(v[i]);
			} catch( Exception e ) { }
		}
	}
	
	/** Gets the operating system major version. 
	 * @return
	 */
	public int getOSMajorVersion()
	{
		if( fOSVersion == null )
			buildOSVersion();
		
		return fOSVersion[0];
	}
	
	/** Gets the operating system minor version. 
	 * @return
	 */
	public int getOSMinorVersion()
	{
		if( fOSVersion == null )
			buildOSVersion();
		
		return fOSVersion[1];
	}

	private static String[] lookupStrings = new String[52];

	static 
	{
		lookupStrings[0]=decryptString(decryptChars(""));
		
		lookupStrings[1]=decryptString(decryptChars(""));
		
		lookupStrings[2]=decryptString(decryptChars(""));
		
		lookupStrings[3]=decryptString(decryptChars(""));
		
		lookupStrings[4]=decryptString(decryptChars(""));
		
		lookupStrings[5]=decryptString(decryptChars(""));
		
		lookupStrings[6]=decryptString(decryptChars(""));
		
		lookupStrings[7]=decryptString(decryptChars(""));
		
		lookupStrings[8]=decryptString(decryptChars(""));
		
		lookupStrings[9]=decryptString(decryptChars(""));
		
		lookupStrings[10]=decryptString(decryptChars(""));
		
		lookupStrings[11]=decryptString(decryptChars(""));
		
		lookupStrings[12]=decryptString(decryptChars(""));
		
		lookupStrings[13]=decryptString(decryptChars(""));
		
		lookupStrings[14]=decryptString(decryptChars(""));
		
		lookupStrings[15]=decryptString(decryptChars(""));
		
		lookupStrings[16]=decryptString(decryptChars(""));
		
		lookupStrings[17]=decryptString(decryptChars(""));
		
		lookupStrings[18]=decryptString(decryptChars(""));
		
		lookupStrings[19]=decryptString(decryptChars(""));
		
		lookupStrings[20]=decryptString(decryptChars(""));
		
		lookupStrings[21]=decryptString(decryptChars(""));
		
		lookupStrings[22]=decryptString(decryptChars(""));
		
		lookupStrings[23]=decryptString(decryptChars(""));
		
		lookupStrings[24]=decryptString(decryptChars(""));
		
		lookupStrings[25]=decryptString(decryptChars(""));
		
		lookupStrings[26]=decryptString(decryptChars(""));
		
		lookupStrings[27]=decryptString(decryptChars(""));
		
		lookupStrings[28]=decryptString(decryptChars(""));
		
		lookupStrings[29]=decryptString(decryptChars(""));
		
		lookupStrings[30]=decryptString(decryptChars(""));
		
		lookupStrings[31]=decryptString(decryptChars(""));
		
		lookupStrings[32]=decryptString(decryptChars(""));
		
		lookupStrings[33]=decryptString(decryptChars(""));
		
		lookupStrings[34]=decryptString(decryptChars(""));
		
		lookupStrings[35]=decryptString(decryptChars(""));
		
		lookupStrings[36]=decryptString(decryptChars(""));
		
		lookupStrings[37]=decryptString(decryptChars(""));
		
		lookupStrings[38]=decryptString(decryptChars(""));
		
		lookupStrings[39]=decryptString(decryptChars(""));
		
		lookupStrings[40]=decryptString(decryptChars(""));
		
		lookupStrings[41]=decryptString(decryptChars(""));
		
		lookupStrings[42]=decryptString(decryptChars(""));
		
		lookupStrings[43]=decryptString(decryptChars(""));
		
		lookupStrings[44]=decryptString(decryptChars(""));
		
		lookupStrings[45]=decryptString(decryptChars(""));
		
		lookupStrings[46]=decryptString(decryptChars(""));
		
		lookupStrings[47]=decryptString(decryptChars(""));
		
		lookupStrings[48]=decryptString(decryptChars(""));
		
		lookupStrings[49]=decryptString(decryptChars(""));
		
		lookupStrings[50]=decryptString(decryptChars(""));
		
		lookupStrings[51]=decryptString(decryptChars(""));
		
		TRAY_ACTION_NAMES = new String[] { lookupStrings[23], lookupStrings[32], lookupStrings[28] };
		
		// Platform accelerator delimiter, empty if not defined.
		ACCELERATOR_DELIMITER = UIManager.getString(decryptString(decryptChars("")));
		if( ACCELERATOR_DELIMITER == null )
			ACCELERATOR_DELIMITER = "";
	}
	
	/** First decoding step: single-character strings have their character flipped. */
	private static char[] decryptChars( String encryptedString ) {

		char[] chars = encryptedString.toCharArray();

		if (chars.length == 1) {

			chars[0] = (char) (((int) chars[0]) ^ 24);

		}
		
		return chars;
	}
	
	/** Second decoding step: every character is XORed with a rotating five-value key. */
	private static String decryptString( char[] chars ) {

		int i;
		for (i = 0; i < chars.length; i++) {

			switch (i % 5) {
			case 0:
				chars[i] = (char) (((int) chars[i]) ^ 113);
	
				break;
			case 1:
				chars[i] = (char) (((int) chars[i]) ^ 124);
		
				break;
			case 2:
				chars[i] = (char) (((int) chars[i]) ^ 72);
		
				break;
			case 3:
				chars[i] = (char) (((int) chars[i]) ^ 124);
		
				break;
			default:
				chars[i] = (char) (((int) chars[i]) ^ 24);
		
				break;
			}

		}
	
		return new String(chars).intern();
	}
	
}
