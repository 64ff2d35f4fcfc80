package com.jp.app.mpd.gui;

/**
 * A view that sends something (a file, a URL, a text); the send tasks are made for it.
 */
public class MPDActionView {
}
