package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.AppVersion;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MPDView;
import com.jp.app.mpd.gui.uikit.AppEntry;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The About page: the program's icon, badged when an update is available, its
 * title and version; its links open in the browser, the internal one leads
 * back to the options.
 */
public class OptionsView_About extends MPDView implements AppEntry
{
	protected final OptionsView fOptionsView;
	protected JLabel lblAbout = new JLabel();

	static final long serialVersionUID = 1L;

	public OptionsView_About(OptionsView owner)
	{	super("about");
		fOptionsView = owner;
		setLayout(new BorderLayout());
		lblAbout.setHorizontalAlignment(SwingConstants.CENTER);
		lblAbout.setVerticalTextPosition(SwingConstants.BOTTOM);
		lblAbout.setHorizontalTextPosition(SwingConstants.CENTER);
		new AboutLinkPane(this, lblAbout);
		add(lblAbout, BorderLayout.CENTER);
	}

	@Override
	public void onActivated()
	{	MPDApplication app = MPDApplication.getApp();
		lblAbout.setText(app.getAppName() + " " + new AppVersion().getVersion());
		lblAbout.setIcon(getIcon() != null ? new BadgedIcon(this) : null);
	}

	/**
	 * Leads back to the options.
	 */
	public void handleInternalLink()
	{	fOptionsView.showMain();
	}

	public Icon getIcon()
	{	return MPDApplication.getApp().getDefaultIcon();
	}

	public boolean isUpdateEnabled()
	{	return MPDApplication.getApp().hasNewerVersion();
	}

	public boolean isUninstallEnabled()
	{	return false;
	}
}
