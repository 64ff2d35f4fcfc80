/*
 * A Runnable that refreshes one PhoneView_Main by calling its updateView each time it is run.
 */
package com.jp.app.mpd.gui.phone;

class PhoneViewRunner implements Runnable {
    final PhoneView_Main view;

    PhoneViewRunner(PhoneView_Main view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.updateView();
    }
}
