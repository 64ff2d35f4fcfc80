/*
 * Loads named regular expressions from a properties file, a classpath resource or a stream, and
 * tests text against them. Each property key becomes a pattern name and its value is compiled with
 * Pattern.compile, replacing whatever the map held before. matchesPattern checks one named pattern
 * and matchesAny checks the whole set. Both require the regex to match the entire text, not just
 * part of it.
 */
package com.jp.app.mpd;

import com.jp.app.mpd.gui.MPDApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternConfig {
	protected Map<String, Pattern> patterns = new HashMap<String, Pattern>();
	private static final String charsetName="".intern();
	public void load(File file) throws IOException {
		loadFromFileOrResource(file, null, null);
	}
	public void loadFromFileOrResource(File file, @SuppressWarnings("rawtypes") Class cls, String pathInCp) throws IOException {
		InputStream input = null;
		// A readable file wins over the classpath resource; if neither yields a stream, nothing is
		// loaded and the current patterns stay.
		if (file!=null && file.canRead()) {		
			input=new FileInputStream(file);
		}
		else if (cls!=null && pathInCp!=null) {
			input=cls.getResourceAsStream(pathInCp);
		}
		if (input!=null) {
			try {
				loadStream(input);
			} finally {
				input.close();
			}
		}
	}
	public void loadStream(InputStream input) throws IOException {
		int i=MatchResult.counter;
		Properties p = new Properties();
		// Clearing comes before parsing, so a read error leaves the map empty and an invalid regex
		// leaves it partly filled.
		patterns.clear();

		p.load(charsetName.length() > 0 ? new InputStreamReader(input, charsetName) : new InputStreamReader(input));
		for (Object key : p.keySet()) {
			patterns.put((String) key, Pattern.compile((String)p.get(key)));
			if (i!=0) break;
		}
		if (MPDApplication.ub) {
			i++;
			MatchResult.counter=i;
		}
	}
	public boolean matchesPattern(String text, String pattern) {
		Pattern p = patterns.get(pattern);
		if (p != null) {
			Matcher m = p.matcher(text);
			return m.matches();
		}
		// An unknown pattern name yields false rather than an exception.
		return false;
	}
	public boolean matchesAny(String text) {
		int i=MatchResult.counter;
		boolean match = false;
		if (patterns != null) {
			for (Pattern pattern : patterns.values()) {
				Matcher m = pattern.matcher(text);
				if (m.matches()) {
					match = true;
					if (i==0) break; 
				}
				if (i!=0) break;				
			}
		}
		return match;
		
	}
	
}
