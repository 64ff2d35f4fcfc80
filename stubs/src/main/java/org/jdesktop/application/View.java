/*
 * Stand-in for the Swing Application Framework (org.jdesktop.application),
 * written from this program's callers: a view of the application, a root pane
 * whose content is the view's component.
 */
package org.jdesktop.application;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JRootPane;

public class View extends AbstractBean {
	private JRootPane rootPane;
	private JComponent component;

	/**
	 * A null application is accepted here; the framework's View throws.
	 */
	public View(Application application) {
	}

	public JRootPane getRootPane() {
		if (rootPane == null) {
			rootPane = new JRootPane();
		}
		return rootPane;
	}

	public JComponent getComponent() {
		return component;
	}

	/** Puts the component in the centre of the root pane's content pane, in place of the previous one. */
	public void setComponent(JComponent component) {
		JComponent old = this.component;
		Container contentPane = getRootPane().getContentPane();
		if (old != null) {
			contentPane.remove(old);
		}
		this.component = component;
		if (component != null) {
			contentPane.add(component, BorderLayout.CENTER);
		}
		firePropertyChange("component", old, component);
	}
}
