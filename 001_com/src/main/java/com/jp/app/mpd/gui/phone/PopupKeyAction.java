/*
 * Key action for a phone popup. While the popup is visible, it passes the key on to the action
 * that the popup's phone list binds to that stroke. Otherwise a primary key of down or ctrl+down
 * opens the popup in position. The optional secondary key only changes which stroke is looked up
 * in the list.
 */
package com.jp.app.mpd.gui.phone;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

class PopupKeyAction extends AbstractAction
{
	protected KeyStroke primaryKey;
	protected KeyStroke secondaryKey;
	final PhonePopup popup;
	
	public PopupKeyAction(PhonePopup phPopup, KeyStroke primary, String keyName)
	{
		this.popup = phPopup;
		this.primaryKey = primary;
		// The key name is stored in the action's own value map under ACTION_KEY.
		this.putValue(ACTION_KEY, keyName);
	}
	
	public PopupKeyAction(PhonePopup phPopup, KeyStroke primary, String keyName, KeyStroke secondary)
	{
		this(phPopup, primary, keyName);
		this.secondaryKey = secondary;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if(popup.isPopupVisible())
		{
			// When a secondary key is given, it takes precedence. For example, an action built
			// with keyDown alone looks up keyDown in the list.
			KeyStroke test = (secondaryKey != null ? secondaryKey : primaryKey);
			ActionListener listener = popup.lstPhone.getActionForKeyStroke(test);
			if(listener != null)
				listener.actionPerformed(new ActionEvent(popup.lstPhone, e.getID(), e.getActionCommand(), e.getModifiers()));
			
			// Unless Contact.shortCircuit is set, handling stops here, so a visible popup is not
			// repositioned.
			if(!Contact.shortCircuit) return;
		}
		
		if(primaryKey.equals(PhonePopup.keyDown))
		{
			popup.showPositioned(true, false);
			
			if(!Contact.shortCircuit) return;
		}
		
		if(primaryKey.equals(PhonePopup.keyCtrlDown))
		{
			popup.showPositioned(true, true);
		}
	}
	
	/**
	 * Built once at class load: each character is XORed with one of five keys chosen by its
	 * position modulo five, then interned.
	 */
	private static final String ACTION_KEY;
	static {
	    char[] data = "".toCharArray();
	    for (int i = 0, n = data.length, k, m; i < n; i++) {
	        switch (i % 5) {
	        case 0:
	            k = 107;
	            break;
	        case 1:
	            k = 46;
	            break;
	        case 2:
	            k = 4;
	            break;
	        case 3:
	            k = 105;
	            break;
	        case 4:
	            k = 58;
	            break;
	        default:
	            k = 0;
	        }
	        m = data[i] ^ k;
	        data[i] = (char) m;
	    }
	    ACTION_KEY = new String(data).intern();
	}
}
