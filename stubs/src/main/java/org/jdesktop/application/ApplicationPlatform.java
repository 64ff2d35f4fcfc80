/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: the operating system the program runs
 * on, its type and version taken from the os.name and os.version properties.
 */
package org.jdesktop.application;

import java.util.Locale;

public class ApplicationPlatform {
	public enum Type {
		MACOSX, WINDOWS, LINUX
	}

	private final Type type;
	private final String version = System.getProperty("os.version", "");

	ApplicationPlatform(Type type) {
		this.type = type;
	}

	/** The platform of the running OS; every OS that is neither macOS nor Windows counts as LINUX. */
	static ApplicationPlatform create() {
		String os = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);
		if (os.startsWith("mac")) {
			return new MacOSXApplicationPlatform();
		}
		return new ApplicationPlatform(os.startsWith("windows") ? Type.WINDOWS : Type.LINUX);
	}

	public Type getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}

	/** Hooks the application into the OS; nothing to do here. */
	void install(Application application) {
	}

	/** Makes the action the OS menu entry of its kind; no such menu here. */
	void installAction(ApplicationAction.Kind kind, javax.swing.Action action) {
	}
}
