/*
 * Shows an information dialog holding a message, an icon and a checkbox, then turns prompting for
 * the given key on or off according to the checkbox. The message label is passed to a
 * HyperlinkPane before the dialog is shown.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.uikit.HyperlinkPane;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

class ConfirmDialogTask implements Runnable
{
	final PhoneView view;
	final String key;
	final String message;
	final Icon icon;
	
	ConfirmDialogTask(PhoneView phView, String msg, Icon image, String toggleKey)
	{
		view = phView;
		message = msg;
		icon = image;
		key = toggleKey;
	}
	
	public void run()
	{
		JLabel msg = new JLabel(message);
		new HyperlinkPane(msg);
		
		JCheckBox check = new JCheckBox(CHECKBOX_TEXT);
		check.setSelected(false);
		
		// The dialog is modal, so the checkbox is read only after the user dismisses it; the title
		// is the application's name.
		JOptionPane.showMessageDialog(view, new Object[]{msg, icon, "\n", check}, MPDApplication.getApp().getAppName(),
				JOptionPane.INFORMATION_MESSAGE);

		// Don't ask again if the box was checked
		view.setPromptEnabled(key, !check.isSelected());
	}
	
	/**
	 * Built once when the class loads: each character is XORed with one of five keys picked by its
	 * position modulo five, and the result is interned.
	 */
	private final static String CHECKBOX_TEXT;
	static {
	    char[] data = "".toCharArray();
	    for (int i = 0, n = data.length, k, m; i < n; i++) {
	        switch (i % 5) {
	        case 0:
	            k = 126;
	            break;
	        case 1:
	            k = 37;
	            break;
	        case 2:
	            k = 13;
	            break;
	        case 3:
	            k = 14;
	            break;
	        case 4:
	            k = 6;
	            break;
	        default:
	            k = 0;
	        }
	        m = data[i] ^ k;
	        data[i] = (char) m;
	    }
	    CHECKBOX_TEXT = new String(data).intern();
	}
}
