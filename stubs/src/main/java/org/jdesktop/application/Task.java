/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: a SwingWorker that belongs to the
 * application, run by TaskService.execute, with result hooks called on the
 * event dispatch thread and an optional input blocker held while it runs.
 */
package org.jdesktop.application;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

public abstract class Task<T, V> extends SwingWorker<T, V> {
	private static final Logger logger = Logger.getLogger(Task.class.getName());

	/** What an action's task blocks while it runs. */
	public enum BlockingScope {
		NONE, APPLICATION
	}

	/** Blocks user input while a task runs; both calls are made on the event dispatch thread. */
	public interface InputBlocker {
		void block();

		void unblock();
	}

	private InputBlocker inputBlocker;

	/**
	 * The application is ignored here; the framework's Task reads its title and messages through
	 * it.
	 */
	public Task(Application application) {
	}

	public InputBlocker getInputBlocker() {
		return inputBlocker;
	}

	public void setInputBlocker(InputBlocker inputBlocker) {
		this.inputBlocker = inputBlocker;
	}

	/** Called with the result of doInBackground when it returned normally. */
	protected void succeeded(T result) {
	}

	/** Called when doInBackground threw. */
	protected void failed(Throwable cause) {
		logger.log(Level.SEVERE, getClass().getName() + " failed", cause);
	}

	protected void cancelled() {
	}

	protected void interrupted(InterruptedException e) {
	}

	/** Called last, whatever the outcome. */
	protected void finished() {
	}

	@Override
	protected void done() {
		try {
			if (isCancelled()) {
				cancelled();
			} else {
				succeeded(get());
			}
		} catch (InterruptedException e) {
			interrupted(e);
		} catch (ExecutionException e) {
			failed(e.getCause());
		} finally {
			try {
				finished();
			} finally {
				if (inputBlocker != null) {
					inputBlocker.unblock();
				}
			}
		}
	}
}
