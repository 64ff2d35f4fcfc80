package com.jp.app.mpd.gui.phone;

class PhoneDisplayFocuser implements Runnable {
	final PhoneView_Main view;

	PhoneDisplayFocuser(PhoneView_Main view_) {
		this.view = view_;
	}

	public void run() {
		this.view.edtPhoneDisplay.requestFocusInWindow();
	}

}
