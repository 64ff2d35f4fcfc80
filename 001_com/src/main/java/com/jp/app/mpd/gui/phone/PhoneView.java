package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.MPDActionView;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.TabIds;
import com.jp.app.mpd.gui.uikit.ActionItem;
import com.jp.app.mpd.gui.uikit.ContentView;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Task;

/**
 * The phone view (tab): the number field with its suggestions.
 * Its information prompts can be switched off ("don't ask again").
 */
public class PhoneView extends MPDActionView implements ContentView, ActionItem
{
	/**
	 * The panel gets this view's send action, so its control runs send().
	 */
	protected PhoneView_Main pnlMain = new PhoneView_Main(MPDApplication.getApp().getContext().getActionMap(this).get("send"));
	/**
	 * Holds only keys given to setPromptEnabled. A key never set has no entry.
	 */
	protected Map<String, Boolean> prompts = new HashMap<String, Boolean>();
	
	public PhoneView()
	{
		setLayout(new BorderLayout());
		add(pnlMain, BorderLayout.CENTER);
	}
	
	public void setPromptEnabled(String key, boolean enabled)
	{
		prompts.put(key, enabled);
	}
	
	public String getTitle()
	{
		return "Phone";
	}
	
	public String getToolTip()
	{
		return "Phone numbers and contacts";
	}
	
	public Icon getIcon()
	{
		return null;
	}
	
	public KeyStroke getKeyStroke()
	{
		return null;
	}
	
	public JComponent getComponent()
	{
		return this;
	}
	
	/** Focuses the number field once the view is shown. */
	public void onActivate()
	{
		// Deferred with invokeLater, so the switch runs after the current event has finished.
		SwingUtilities.invokeLater(new PanelSwitchTask(this, TabIds.PHONE_TAB));
	}
	
	/** Sends the entered number, named as the field shows it. */
	@org.jdesktop.application.Action
	public Task send()
	{
		// Passes both the text as the field shows it and the number behind it.
		return MPDApplication.getApp().createTextTask(this, pnlMain.edtPhoneDisplay.getPhoneText(), pnlMain.edtPhoneDisplay.getPhoneNumber());
	}
	
	/** Keeps a sent number among the recent numbers. */
	@Override
	public void sent(String number)
	{
		MPDApplication.getApp().getMessageStore().add(new PhoneEntry(number));
		// Saved at once, so the new entry is not lost if the application stops later.
		MPDApplication.getApp().saveMessages();
	}
}
