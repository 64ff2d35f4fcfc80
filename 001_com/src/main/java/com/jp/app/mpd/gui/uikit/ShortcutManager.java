/*
 * Builds the keyboard shortcut actions for the current platform and, where supported, registers
 * them and a configurable hotkey with a HotkeyRegistrar. The constructor only builds the action
 * table. install listens for application property changes, creates the registrar on Windows, or on
 * macOS when OsVersion reports a major version of at least 6, unless either of two command-line
 * arguments is present, and then registers the saved hotkey. setCurrentAction swaps which action's
 * key strokes are registered, and a change to the watched application property re-registers the
 * hotkey. uninstall reverses install, clearing the current action first so its strokes are
 * released while the registrar still exists.
 */
package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.DocumentSource;
import com.jp.app.mpd.gui.MPDApplication;

import dev.kit.hud.OsVersion;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.jdesktop.application.ApplicationPlatform;

public class ShortcutManager implements PropertyChangeListener {
    protected DesktopIntegration desktop;
    
    /**
     * Null until install creates it, and null again after uninstall or on an unsupported platform;
     * every register and unregister path checks it first.
     */
    protected HotkeyRegistrar hotkeys;
    
    /**
     * The action whose key strokes are currently registered; only setCurrentAction changes it.
     */
    protected ShortcutAction current;
    
    protected ShortcutAction[] actions;
    
    /**
     * Maps action name to action for selectAction; if two actions share a name, the later one
     * replaces the earlier.
     */
    protected Map<String, ShortcutAction> actionsByKey;
    
    /**
     * The stroke that was last registered, kept so that unregisterHotkey releases exactly that
     * stroke even after the saved setting has changed.
     */
    protected KeyStroke hotkeyStroke;
    
    /**
     * Both fixed strokes fire on key release (the true argument); the copy stroke uses the
     * platform's menu-shortcut modifier.
     */
    static final KeyStroke copyKey = KeyStroke.getKeyStroke(KeyEvent.VK_C,
            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), true);

    static final KeyStroke pasteKey = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,
            InputEvent.CTRL_MASK, true);
    
    /**
     * Parsed from text decoded by xorChars and then decodeChars; KeyStroke.getKeyStroke(String)
     * returns null for text it cannot parse.
     */
    static final KeyStroke ctrlKey = KeyStroke.getKeyStroke(decodeChars(xorChars("")));
    static final KeyStroke shiftKey = KeyStroke.getKeyStroke(decodeChars(xorChars("")));
    static final KeyStroke ctrlShiftKey = KeyStroke.getKeyStroke(decodeChars(xorChars("")));
    static final KeyStroke cmdShiftKey = KeyStroke.getKeyStroke(decodeChars(xorChars("")));
    
    /**
     * Decoded once when the class loads; setUpShortcuts, install and propertyChange read it by
     * position, so the order of the entries matters.
     */
    private static final String[] encodedStrings = {decodeChars(xorChars("")),decodeChars(xorChars("")),decodeChars(xorChars("")),decodeChars(xorChars("")),decodeChars(xorChars("")),decodeChars(xorChars("")),decodeChars(xorChars("")),decodeChars(xorChars("")),decodeChars(xorChars("")),decodeChars(xorChars("")),decodeChars(xorChars("")),decodeChars(xorChars("")),decodeChars(xorChars("")),decodeChars(xorChars(""))};
    
    /**
     * Builds the actions in display order: the paste entry is added only on Windows and the
     * command-shift entry only on macOS. Labels join the platform's modifier names with a
     * separator from UIManager, and use no separator when that lookup returns null.
     */
    protected void setUpShortcuts() {
        String plus = UIManager.getString(encodedStrings[6]);
        if(plus == null) {
            plus = "";
        }
        // getKeyModifiersText turns a modifier mask into its display name, so the labels use the
        // platform's own wording.
        String command = KeyEvent.getKeyModifiersText(Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
        String control = KeyEvent.getKeyModifiersText(InputEvent.CTRL_MASK);
        String shift = KeyEvent.getKeyModifiersText(InputEvent.SHIFT_MASK);
        
        List<ShortcutAction> actions = new ArrayList<ShortcutAction>();
        
        actions.add(new ActionEntry(this, encodedStrings[4], command + plus + encodedStrings[9], copyKey));
        if(isWindows()) {
            actions.add(new ActionEntry(this, encodedStrings[1], command + plus + encodedStrings[0], pasteKey));
        }
        actions.add(new ActionEntry(this, encodedStrings[7], control + encodedStrings[8], ctrlKey));
        if(isMacOS()) {
            actions.add(new ActionEntry(this, encodedStrings[2], command + plus + shift + "" + shift, cmdShiftKey));
        }
        actions.add(new ActionEntry(this, encodedStrings[5], control + plus + shift + "" + shift, ctrlShiftKey));
        actions.add(new ActionEntry(this, encodedStrings[3], shift + encodedStrings[8], shiftKey));
        
        // This array fixes the order that getActions returns.
        this.actions = actions.toArray(new ShortcutAction[actions.size()]);
        
        actionsByKey = new HashMap<String, ShortcutAction>();
        for(ShortcutAction ksc : this.actions) {
            actionsByKey.put(ksc.getName(), ksc);
        }
    }
    
    public boolean isWindows() {
        return (MPDApplication.getInstance().getApplicationPlatform().getType() == ApplicationPlatform.Type.WINDOWS);
    }
    
    public boolean isMacOS() {
        return (MPDApplication.getInstance().getApplicationPlatform().getType() == ApplicationPlatform.Type.MACOSX);
    }
    
    public ShortcutManager(DesktopIntegration desktop) {
        this.desktop = desktop;
        setUpShortcuts();
    }
    
    /**
     * Parses the saved hotkey text with KeyStroke.getKeyStroke, which returns null for unparseable
     * text, so a bad setting just means no hotkey is registered.
     */
    protected KeyStroke getSavedKeyStroke() {
        String ks = MPDApplication.getApp().getHotkey();
        return (ks != null) ? KeyStroke.getKeyStroke(ks) : null;
    }
    
    /**
     * Requires a registrar; without one, the saved stroke is not even read.
     */
    private void registerHotkey() {
        if(hotkeys != null) {
            hotkeyStroke = getSavedKeyStroke();
            
            if(hotkeyStroke != null) {
                hotkeys.register(hotkeyStroke, new ShortcutActionListener(this));
            }
        }
    }
    
    /**
     * Clearing hotkeyStroke makes a second call do nothing.
     */
    private void unregisterHotkey() {
        if(hotkeys != null) {
            if(hotkeyStroke != null) {
                hotkeys.unregister(hotkeyStroke);
                hotkeyStroke = null;
            }
        }
    }
    
    /**
     * True whenever a registrar exists, even if no hotkey stroke was saved.
     */
    public boolean isHotkeyRegistered() {
        return (hotkeys != null);
    }
    
    public void install() {
        final MPDApplication app = MPDApplication.getApp();
        
        Set<String> args = new HashSet<String>(Arrays.asList(app.getArgs()));
        // The listener is added before the argument check, so property changes reach this manager
        // even when the arguments turn hotkeys off; uninstall removes it.
        app.addPropertyChangeListener(this);
        
        if(!args.contains(encodedStrings[11]) && !args.contains(encodedStrings[10])) {
            try {
                // Other platform types leave hotkeys null.
                switch(app.getApplicationPlatform().getType()) {
                case WINDOWS:
                    hotkeys = new HotkeyRegistrar();
                    break;
                
                case MACOSX:
                    if(OsVersion.getMajorVersion() >= 6) {
                        hotkeys = new HotkeyRegistrar();
                    }
                    break;
                }
            }catch(Throwable t) {
                System.err.println(encodedStrings[12]);
                t.printStackTrace();
            }
            
            // Runs even after a failure, and simply does nothing when hotkeys is null.
            registerHotkey();
        }
    }
    
    public void uninstall() {
        // Cleared first so that the current action's strokes are unregistered while the registrar
        // still exists.
        setCurrentAction(null);
        
        unregisterHotkey();
        if(hotkeys != null) {
            hotkeys.dispose();
        }
        // Reset so that isHotkeyRegistered reports false and later calls skip registration.
        hotkeys = null;
        
        MPDApplication.getInstance().removePropertyChangeListener(this);
    }
    
    public ShortcutAction[] getActions() {
        return actions;
    }
    
    protected void openShortcutSettings() {
        desktop.open(DocumentSource.SHORTCUT);
    }
    
    protected void scheduleHint() {
        // One-shot timer that fires HintTimerListener once, 1000 ms later, on the Swing event
        // thread.
        Timer timer = new Timer(1000, new HintTimerListener(this));
        timer.setRepeats(false);
        timer.start();
    }
    
    public ShortcutAction getCurrentAction() {
        return current;
    }
    
    /**
     * An unknown name maps to null, which clears the current action.
     */
    public void selectAction(String name) {
        setCurrentAction(actionsByKey.get(name));
    }
    
    /**
     * Setting the same action again does nothing. Otherwise the old action's strokes are released
     * before the new ones are registered; without a registrar, only current changes.
     */
    public void setCurrentAction(ShortcutAction ksc) {
        if(current != ksc) {
            if(current != null && hotkeys != null) {
                for(KeyStroke ks : current.getKeyStrokes()) {
                    hotkeys.unregister(ks);
                }
            }
            
            current = ksc;
            
            if(current != null && hotkeys != null) {
                int i = 0;
                for(KeyStroke ks : current.getKeyStrokes()) {
                    // Strokes and listeners are paired by index, so getListeners must be at least
                    // as long as getKeyStrokes.
                    hotkeys.register(ks, current.getListeners()[i++]);
                }
            }
        }
    }
    
    /**
     * Reacts only to events from the application and only to one property name; unregistering and
     * then registering picks up the newly saved hotkey.
     */
    public void propertyChange(PropertyChangeEvent pe) {
        if(pe.getSource() instanceof MPDApplication) {
            if(pe.getPropertyName().equals(encodedStrings[13])) {
                unregisterHotkey();
                registerHotkey();
            }
        }
    }
    
    /**
     * Strings of length 0 or 2 and more come back unchanged as char arrays; a single character is
     * first XORed with 108, so after decodeChars it ends up XORed with 108 and then 22.
     */
    private static char[] xorChars(String s)
    {
        char[] c = s.toCharArray();
        int len = c.length;
        if (len >= 2 || len == 0) {
            return c;
        }
        c[0] = ((char)(c[0] ^ (short)108));
        return c;
    }
      
    /**
     * XORs each character in place with a key chosen by its index mod 5 (22, 100, 20, 53, 108) and
     * interns the result; e.g. index 7 gives 7 mod 5 = 2, so key 20.
     */
    private static String decodeChars(char[] c)
    {
        for (int i = 0; i < c.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 22;
                break;
            case 1:
                key = 100;
                break;
            case 2:
                key = 20;
                break;
            case 3:
                key = 53;
                break;
            default:
                key = 108;
                break;
            }
            c[i] = (char)(c[i] ^ key);
        }
        return new String(c).intern();
    }
}
