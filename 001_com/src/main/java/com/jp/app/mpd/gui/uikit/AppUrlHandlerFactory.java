package com.jp.app.mpd.gui.uikit;

/**
 * <strong>AppUrlHandlerFactory</strong> is the URL stream handler factory of
 * the program's own URL scheme: {@link ProtocolHandlerFactory}.
 */
public class AppUrlHandlerFactory extends ProtocolHandlerFactory
{
}
