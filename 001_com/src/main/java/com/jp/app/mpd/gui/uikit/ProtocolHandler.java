package com.jp.app.mpd.gui.uikit;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * <strong>ProtocolHandler</strong> lets URLs of the program's own scheme be
 * made and parsed; they name an account and data to open, not a resource, so
 * their connections give no input.
 */
public class ProtocolHandler extends URLStreamHandler
{
	@Override
	protected URLConnection openConnection(URL url) throws IOException
	{
		return new URLConnection(url)
		{
			@Override
			public void connect()
			{
				// Only marks the connection open; nothing is fetched, and reading input throws the
				// UnknownServiceException of URLConnection.
				connected = true;
			}
		};
	}
}
