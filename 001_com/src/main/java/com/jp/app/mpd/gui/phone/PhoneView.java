package com.jp.app.mpd.gui.phone;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * The phone view (tab): the number field with its suggestions.
 * Its information prompts can be switched off ("don't ask again").
 */
public class PhoneView extends JPanel
{
	protected PhoneView_Main pnlMain = new PhoneView_Main();
	protected Map<String, Boolean> prompts = new HashMap<String, Boolean>();
	
	public PhoneView()
	{
		super(new BorderLayout());
		add(pnlMain, BorderLayout.CENTER);
	}
	
	public void setPromptEnabled(String key, boolean enabled)
	{
		prompts.put(key, enabled);
	}
}
