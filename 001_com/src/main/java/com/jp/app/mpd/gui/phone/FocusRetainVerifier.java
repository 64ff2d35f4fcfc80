/*
 * Input verifier that keeps focus on a component while the popup's fRetainFocus flag is set.
 */
package com.jp.app.mpd.gui.phone;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class FocusRetainVerifier extends InputVerifier
{
	final PhonePopup popup;

	FocusRetainVerifier(PhonePopup p)
	{
		this.popup = p;
	}

	@Override
	public boolean verify(JComponent comp)
	{
		return !popup.fRetainFocus;
	}
}
