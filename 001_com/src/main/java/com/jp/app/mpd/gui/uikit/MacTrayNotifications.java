package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.MPDApplication;

/**
 * <strong>MacTrayNotifications</strong>: the notifications of the macOS
 * notification centre. Plain stand-in: that centre is not available here, so
 * its provider, which is offered on macOS only, hands on to the HUD
 * notifications of {@link TrayNotifier}.
 */
public class MacTrayNotifications
{
	public static class Provider extends TrayNotifier
	{
		@Override
		public boolean isSupported()
		{
			// Offered only when running on macOS; everything else comes from TrayNotifier.
			return MPDApplication.isMacOs();
		}
	}
}
