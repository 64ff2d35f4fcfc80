package com.jp.app.mpd.gui.uikit;

/**
 * <strong>HudWindow</strong> is the tray service of the HUD notification
 * windows, which {@link TrayNotifier} provides.
 */
@SuppressWarnings("all")
public class HudWindow extends TrayNotifier
{
}
