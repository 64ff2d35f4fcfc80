/*
 * Overlays the root pane with a half-transparent dark layer that hosts one modal component at a
 * time. showModalWithConstraints stores the component, saves a root-pane client property as the
 * last default button, clears the default button, records the permanent focus owner, adds the
 * component and shows the pane. hideModal undoes these steps and clears all three fields. While
 * attached, the pane consumes key events whose source lies outside it.
 */
package dev.kit.hud;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

public
class HUDGlassPane
	extends TransparentPane
	implements AWTEventListener
{
	/**
	 * Non-null while a modal is shown; it guards against a second modal.
	 */
	protected Component	fModalComponent;
	
	protected JButton	fLastDefaultButton;
	
	/**
	 * Focus is handed back here by hideModal; it can be null when nothing held permanent focus.
	 */
	protected Component	fLastFocusOwner;

	static final long serialVersionUID = 8513745897810512878L;

public
	HUDGlassPane()
	{
		super(new GridBagLayout());
		
		// With mouse events enabled, this pane becomes the target of mouse input over its area, so
		// clicks don't fall through to components beneath it.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK);
		setBackground(new Color(0, 0, 0, 128));
		setFillBackground(true);
		
		setVisible(false);
	}

public void
	setVisible(boolean visible)
	{
		// Acting only on a real change keeps repeated calls from requesting focus again.
		if(isVisible() != visible)
		{
			super.setVisible(visible);
			if(isVisible())
				requestFocusInWindow();
		}
	}

public boolean
	isFocusCycleRoot()
	{
		// As a focus cycle root, Tab traversal stays among the overlay's own components.
		return true;
	}	
	
public void 
	addNotify()
	{
		super.addNotify();
		// This is a toolkit-wide listener, so it is paired with removeNotify to drop it when the
		// pane leaves the hierarchy.
		Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.KEY_EVENT_MASK);
	}

public void 
	removeNotify()
	{
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
		super.removeNotify();
	}	

public void
	eventDispatched(AWTEvent e)
	{
		// swallow key events aimed at components outside this pane while it is showing
		if(isShowing() && SwingUtilities.getAncestorOfClass(HUDGlassPane.class, (Component)e.getSource()) == null)
			((KeyEvent)e).consume();
	}

public Component
	getModalComponent()
	{
		return fModalComponent;
	}	
	
public synchronized void
	showModal(Component modal)
	{
		// Cell 0,0 with full horizontal weight, stretched across the width, with 20-pixel margins
		// on the left and right.
		showModalWithConstraints(modal, new GridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.CENTER,
		
				GridBagConstraints.HORIZONTAL, new Insets(0,20,0,20), 0,0));
	}
	

	static final private String[] decodedStrings;

	static
	{
		String[] strings = new String[2];
		strings[0] = decode("".toCharArray());
		strings[1] = decode("".toCharArray());
		decodedStrings = strings;
	}

	// XOR-decodes an entry of the string table
	private static String
	decode(char[] chars)
	{
		if(chars.length == 0) return "";
		int i = 0;
		do
		{
			int key;
			switch(i % 5)
			{
				case 0: key = 58; break;
				case 1: key = 65; break;
				case 2: key = 42; break;
				case 3: key = 31; break;
				default: key = 1; break;
			}
			chars[i] ^= key;
			i++;
		}
		while(i < chars.length);
		return new String(chars).intern();
	}
	
public synchronized void
	showModalWithConstraints(Component modal, Object constraints)
	{
		if(fModalComponent!=null)
			throw new IllegalStateException(decodedStrings[0]);
		fModalComponent=modal;
		// Clearing the default button stops Enter from firing a button behind the overlay.
		fLastDefaultButton=(JButton)getRootPane().getClientProperty(decodedStrings[1]);getRootPane().setDefaultButton(null);
		
		fLastFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
		
		if(constraints!=null)
		{
			add(fModalComponent, constraints);
			if(HUDOptions.mode != 0)
				add(fModalComponent);
		}
		else
		{
			add(fModalComponent);
		}
		
		// The pane is shown before focus moves to the modal, because requestFocus needs a showing
		// target.
		setVisible(true);
		fModalComponent.requestFocus();
	}
	
public synchronized void 
	hideModal()
	{
		if(fModalComponent==null)
			return;
		
		remove(fModalComponent);
		setVisible(false);
		
		// Focus is restored before the fields are nulled, because the saved owner is read first.
		if(fLastFocusOwner!=null)
			fLastFocusOwner.requestFocus();
		getRootPane().setDefaultButton(fLastDefaultButton);
		fModalComponent=null;
		fLastDefaultButton=null;
		fLastFocusOwner=null;
	}
	

}
