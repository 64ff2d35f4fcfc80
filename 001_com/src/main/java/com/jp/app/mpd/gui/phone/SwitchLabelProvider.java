/*
 * Supplies a label and value that depend on whether the current application theme equals
 * strings[2].
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.GuiConstants;
import com.jp.app.mpd.gui.MPDApplication;

class SwitchLabelProvider implements LabeledValue {
	private static final String[] strings = {
		decodeString( "".toCharArray() ),
		decodeString( "".toCharArray() ),
		decodeString( "".toCharArray() ) };

	public String getLabel() {
		// The theme is read on every call, so the results follow theme changes. The matching theme
		// pairs strings[0] with PRIMARY_VALUE.
		return MPDApplication.getApp().getTheme().equals(strings[2]) ?
			strings[0] : strings[1];
	}

	public String getValue() {
		return MPDApplication.getApp().getTheme().equals(strings[2]) ?
			GuiConstants.PRIMARY_VALUE : GuiConstants.SECONDARY_VALUE;
	}

	// XORs each character with a repeating five-character key.
	private static String decodeString( char[] p_chars ) {
		// Rewrites the passed array in place and returns the interned result.
		if( p_chars.length == 0 ) return "";
		int i = 0;
		do {
			char a_char = "g\022xe:".charAt( i % 5 );
			p_chars[i] = (char)(p_chars[i] ^ a_char);
			i++;
		} while( i < p_chars.length );
		return new String( p_chars ).intern();
	}
}
