/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: the application's life cycle.
 * launch creates the application on the event dispatch thread and runs
 * initialize, startup and then ready; exit runs
 * shutdown and ends the program. Also the context, the platform and the
 * update thread.
 */
package org.jdesktop.application;

import java.lang.reflect.Constructor;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public abstract class Application extends AbstractBean {
	private static final Logger logger = Logger.getLogger(Application.class.getName());

	private static Application application;

	private final ApplicationContext context;
	private final ApplicationPlatform applicationPlatform = ApplicationPlatform.create();
	private final UpdateThread updateThread = new UpdateThread();

	protected Application() {
		synchronized (Application.class) {
			application = this;
		}
		context = new ApplicationContext(this);
	}

	public static <T extends Application> void launch(final Class<T> applicationClass, final String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final Application app;
				try {
					Constructor<T> constructor = applicationClass.getDeclaredConstructor();
					constructor.setAccessible(true);
					app = constructor.newInstance();
					app.applicationPlatform.install(app);
					app.initialize(args);
					app.startup();
				} catch (Exception e) {
					throw new Error("cannot launch " + applicationClass.getName(), e);
				}
				// Posted once here. SAF calls ready only after waiting for the event queue to
				// empty.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						app.ready();
					}
				});
			}
		});
	}

	/** The application being run (set as soon as it is made), or null. */
	public static synchronized Application getInstance() {
		return application;
	}

	public final ApplicationContext getContext() {
		return context;
	}

	public ApplicationPlatform getApplicationPlatform() {
		return applicationPlatform;
	}

	public UpdateThread getUpdateThread() {
		return updateThread;
	}

	/** Starts calling the updatables of the update thread. */
	protected void startUpdates() {
		if (updateThread.getState() == Thread.State.NEW) {
			updateThread.start();
		}
	}

	protected void initialize(String[] args) {
	}

	protected abstract void startup();

	/** Called on the event dispatch thread after startup's events. */
	protected void ready() {
	}

	protected void shutdown() {
		updateThread.interrupt();
	}

	/**
	 * SAF asks its ExitListeners first and can refuse to exit; no veto here.
	 */
	public final void exit() {
		try {
			shutdown();
		} catch (Exception e) {
			logger.log(Level.WARNING, "shutdown failed", e);
		} finally {
			Runtime.getRuntime().exit(0);
		}
	}
}
