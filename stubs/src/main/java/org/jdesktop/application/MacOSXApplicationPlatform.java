/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: the macOS platform. An application that
 * is an ApplicationListener gets the OS's open-file, print-file and reopen events,
 * and ABOUT/PREFERENCES actions become the application menu's About and
 * Preferences entries, through java.awt.Desktop's handlers (looked up by
 * reflection, as the sources are built for Java 8). Used only on macOS.
 */
package org.jdesktop.application;

import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.EventObject;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MacOSXApplicationPlatform extends ApplicationPlatform {
	private static final Logger logger = Logger.getLogger(MacOSXApplicationPlatform.class.getName());

	public interface ApplicationListener {
		void handleOpenApplication(EventObject event);

		void handleReOpenApplication(EventObject event);

		void handleOpenFile(EventObject event);

		void handlePrintFile(EventObject event);
	}

	/** The event handed to handleOpenFile/handlePrintFile, one per file. */
	private static class FileEvent extends EventObject {
		final String filename;

		FileEvent(Object source, String filename) {
			super(source);
			this.filename = filename;
		}
	}

	private interface Handler {
		void handle(EventObject event) throws Exception;
	}

	MacOSXApplicationPlatform() {
		super(Type.MACOSX);
	}

	/** The file named by an open-file or print-file event, else null. */
	public static String getFilename(EventObject event) {
		return event instanceof FileEvent ? ((FileEvent) event).filename : null;
	}

	@Override
	void install(Application application) {
		if (!(application instanceof ApplicationListener)) {
			return;
		}
		final ApplicationListener listener = (ApplicationListener) application;
		setHandler("setOpenFileHandler", "java.awt.desktop.OpenFilesHandler", new Handler() {
			public void handle(EventObject event) throws Exception {
				for (Object file : (List<?>) event.getClass().getMethod("getFiles").invoke(event)) {
					listener.handleOpenFile(new FileEvent(event.getSource(), ((File) file).getPath()));
				}
			}
		});
		setHandler("setPrintFileHandler", "java.awt.desktop.PrintFilesHandler", new Handler() {
			public void handle(EventObject event) throws Exception {
				for (Object file : (List<?>) event.getClass().getMethod("getFiles").invoke(event)) {
					listener.handlePrintFile(new FileEvent(event.getSource(), ((File) file).getPath()));
				}
			}
		});
		setHandler("addAppEventListener", "java.awt.desktop.AppReopenedListener", new Handler() {
			public void handle(EventObject event) {
				listener.handleReOpenApplication(event);
			}
		});
		listener.handleOpenApplication(new EventObject(application));
	}

	@Override
	void installAction(final ApplicationAction.Kind kind, final javax.swing.Action action) {
		Handler handler = new Handler() {
			public void handle(EventObject event) {
				action.actionPerformed(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, kind.name()));
			}
		};
		if (kind == ApplicationAction.Kind.ABOUT) {
			setHandler("setAboutHandler", "java.awt.desktop.AboutHandler", handler);
		} else if (kind == ApplicationAction.Kind.PREFERENCES) {
			setHandler("setPreferencesHandler", "java.awt.desktop.PreferencesHandler", handler);
		}
	}

	/** Calls java.awt.Desktop's setter with a handler of the one-method interface that forwards its event. */
	private static void setHandler(String setter, String interfaceName, final Handler handler) {
		try {
			Class<?> type = Class.forName(interfaceName);
			Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					if (method.getDeclaringClass() == Object.class) {
						if (method.getName().equals("equals")) {
							return proxy == args[0];
						}
						return method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : handler.toString();
					}
					handler.handle((EventObject) args[0]);
					return null;
				}
			});
			Class<?> desktop = Class.forName("java.awt.Desktop");
			Object instance = desktop.getMethod("getDesktop").invoke(null);
			String parameter = setter.startsWith("add") ? "java.awt.desktop.SystemEventListener" : interfaceName;
			desktop.getMethod(setter, Class.forName(parameter)).invoke(instance, proxy);
		} catch (Exception e) {
			logger.log(Level.WARNING, "cannot install " + interfaceName, e);
		}
	}
}
