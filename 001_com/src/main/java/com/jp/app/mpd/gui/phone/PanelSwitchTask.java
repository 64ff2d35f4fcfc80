/*
 * Runnable that marks the view's main panel active only when the given tab equals the phone tab.
 */
package com.jp.app.mpd.gui.phone;

class PanelSwitchTask implements Runnable
{
	final PhoneView view;
	final String tab;
	
	PanelSwitchTask(PhoneView phView, String t)
	{
		this.view = phView;
		this.tab = t;
	}
	public void run()
	{
		view.pnlMain.setTabActive(com.jp.app.mpd.gui.TabIds.PHONE_TAB.equals(tab));
	}
}
