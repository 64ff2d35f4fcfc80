/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: the resources of one class, read from
 * resources/<SimpleName>.properties beside the class (UTF-8). A key that is not
 * there is looked up in the parent map (the application's), else gives null.
 * Icon values are paths relative to the resources folder that holds the key.
 */
package org.jdesktop.application;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class ResourceMap {
	private static final Logger logger = Logger.getLogger(ResourceMap.class.getName());

	private final ResourceMap parent;
	private final Class<?> type;
	private final Properties properties = new Properties();

	ResourceMap(ResourceMap parent, Class<?> type) {
		this.parent = parent;
		this.type = type;
		// Reads one file, with no locale variants or ${key} substitution, unlike SAF's bundles.
		InputStream in = type.getResourceAsStream(path(type.getSimpleName() + ".properties"));
		if (in != null) {
			try {
				Reader reader = new InputStreamReader(in, "UTF-8");
				try {
					properties.load(reader);
				} finally {
					reader.close();
				}
			} catch (IOException e) {
				logger.log(Level.WARNING, "cannot read resources of " + type.getName(), e);
			}
		}
	}

	private static String path(String name) {
		return name.startsWith("/") ? name : "resources/" + name;
	}

	/** The map (this or a parent) that holds the key, or null. */
	private ResourceMap holder(String key) {
		for (ResourceMap map = this; map != null; map = map.parent) {
			if (map.properties.containsKey(key)) {
				return map;
			}
		}
		return null;
	}

	/** The value of the key, formatted with MessageFormat where arguments are given; null if the key is not there. */
	public String getString(String key, Object... args) {
		ResourceMap map = holder(key);
		if (map == null) {
			return null;
		}
		String value = map.properties.getProperty(key);
		// Uses MessageFormat here; SAF formats with String.format, so the placeholders differ.
		return args.length > 0 ? MessageFormat.format(value, args) : value;
	}

	/** The image whose path is the key's value; null if the key or the image is not there. */
	public ImageIcon getImageIcon(String key) {
		ResourceMap map = holder(key);
		if (map == null) {
			return null;
		}
		URL url = map.type.getResource(path(map.properties.getProperty(key).trim()));
		return url != null ? new ImageIcon(url) : null;
	}

	public Icon getIcon(String key) {
		return getImageIcon(key);
	}

	KeyStroke getKeyStroke(String key) {
		String value = getString(key);
		return value != null ? KeyStroke.getKeyStroke(value) : null;
	}
}
