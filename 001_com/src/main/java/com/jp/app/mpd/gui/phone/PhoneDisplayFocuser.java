/*
 * Runnable that moves keyboard focus to the phone view's display field when run.
 */
package com.jp.app.mpd.gui.phone;

class PhoneDisplayFocuser implements Runnable {
	final PhoneView_Main view;

	PhoneDisplayFocuser(PhoneView_Main view) {
		this.view = view;
	}

	public void run() {
		this.view.edtPhoneDisplay.requestFocusInWindow();
	}

}
