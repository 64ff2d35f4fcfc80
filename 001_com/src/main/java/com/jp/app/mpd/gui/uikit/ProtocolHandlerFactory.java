package com.jp.app.mpd.gui.uikit;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * <strong>ProtocolHandlerFactory</strong> implements a URL stream handler
 * factory that supplies {@link ProtocolHandler} objects for a single protocol.
 */
public class ProtocolHandlerFactory implements URLStreamHandlerFactory
{
	private static final String protocolName;
	static
	{
		protocolName = "".intern();
	}

	/**
	 * Creates a new URL stream handler object for the specified protocol.
	 * 
	 * @param protocol A URL protocol name to obtain a handler for.
	 * @return A stream handler for the specified URL protocol or {@code null}
	 *         if the protocol is unknown.
	 */
	public URLStreamHandler createURLStreamHandler(String protocol)
	{
		return protocolName.equalsIgnoreCase(protocol) ? new ProtocolHandler()
		        : null;
	}
}
