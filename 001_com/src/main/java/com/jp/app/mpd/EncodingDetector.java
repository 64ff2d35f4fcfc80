/*
 * Guesses the character set of a file or byte array with ICU4J's CharsetDetector and returns the
 * best match's name.
 */
package com.jp.app.mpd;

import com.ibm.icu.text.CharsetDetector;
import com.ibm.icu.text.CharsetMatch;

import dev.util.StreamUtil;

import java.io.File;
import java.io.IOException;

public class EncodingDetector {
	public static String detectEncoding(File text) throws IOException {
		return detectEncoding(StreamUtil.read(text));
	}
	public static String detectEncoding(byte data[]) {
		String ret=null;
		
		try {
			CharsetDetector detector = new CharsetDetector();
			detector.setText(data);
			CharsetMatch cm = detector.detect();
			ret=cm.getName();
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		return ret;
	}
}
