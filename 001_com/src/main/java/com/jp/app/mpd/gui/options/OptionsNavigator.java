package com.jp.app.mpd.gui.options;

import java.awt.Component;

/**
 * Opens the pages that lie outside the options page.
 */
public class OptionsNavigator
{
	/**
	 * Opens the system options page in the source's options view, adding it there the first time.
	 */
	public static void showSystemOptions(OptionsView_Main source)
	{	OptionsView view = source.fOptionsView;
		// There is only one system page: an existing one is reused.
		for(Component page : view.getComponents())
		{	if(page instanceof OptionsView_System)
			{	view.showPage((OptionsView_System)page);
				return;
			}
		}
		OptionsView_System page = new OptionsView_System(view);
		// Added under its name so the card layout can show it by that name.
		view.add(page, page.getName());
		view.showPage(page);
	}
}
