/*
 * Exposes something as a display label paired with a value.
 */
package com.jp.app.mpd.gui.phone;

public interface LabeledValue
{
	public String getLabel();
	public String getValue();
}
