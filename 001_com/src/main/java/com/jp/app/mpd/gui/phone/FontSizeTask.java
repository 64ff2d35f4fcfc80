package com.jp.app.mpd.gui.phone;

/**
 * Fits the font of the number field to its text.
 */
class FontSizeTask implements Runnable
{
	final PhonePopup popup;
	final boolean inserted;
	
	FontSizeTask(PhonePopup p, boolean ins)
	{
		this.popup = p;
		this.inserted = ins;
	}
	
	public void run()
	{
		// Skipped if the field is no longer showing, since the popup may have closed before the
		// task ran.
		if(popup.edtPhone.isShowing())
			popup.adjustFontSize(inserted);
	}
}
