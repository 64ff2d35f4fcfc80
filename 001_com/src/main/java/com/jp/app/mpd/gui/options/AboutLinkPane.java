/*
 * Link pane for the About options view that routes one fixed link to that view's
 * handleInternalLink and passes every other link to the HyperlinkPane default handling. The fixed
 * address is built once, when the class loads, by XOR-ing each character with a key picked by its
 * position modulo five.
 */
package com.jp.app.mpd.gui.options;

import java.net.URL;

import javax.swing.JComponent;

import com.jp.app.mpd.gui.uikit.HyperlinkPane;

class AboutLinkPane extends HyperlinkPane
{
    private static final String triggerUrl;

	static
	{	char[] chars = "".toCharArray();
		for(int i = 0; i < chars.length; i++)
		{	int key;
			switch(i % 5)
			{	case 0: key = 124; break;
				case 1: key = 63; break;
				case 2: key = 63; break;
				case 3: key = 80; break;
				default: key = 34; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		triggerUrl = new String(chars).intern();
	}

	final OptionsView_About aboutView;

	AboutLinkPane(OptionsView_About aboutView, JComponent control)
	{	super(control);
		this.aboutView = aboutView;
	}

	@Override
	protected void handleLink(URL url)
	{
		// The match compares the whole URL string exactly. When OptionsView.controlFlag is set, a
		// matched link is also passed to the default handling afterwards.
		if(triggerUrl.equals(url.toString()))
		{
			aboutView.handleInternalLink();
			if(!OptionsView.controlFlag) return;
		}
		super.handleLink(url);
	}
}
