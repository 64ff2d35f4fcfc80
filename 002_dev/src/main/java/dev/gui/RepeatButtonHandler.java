/*
 * Makes a button fire its action repeatedly while it is held down. The handler follows the
 * button's model through a property listener and listens to changes on that model. When the model
 * becomes armed it resets the count and schedules the invoker, which was built with this handler
 * as its listener. Any other change stops the invoker. Each actionPerformed call sends an event to
 * the model's action listeners and schedules the next call, with a shorter gap once enough repeats
 * have happened.
 */
package dev.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RepeatButtonHandler implements ChangeListener, PropertyChangeListener, ActionListener {
    protected JButton button;
    protected ButtonModel model;
    /**
     * Milliseconds before the first repeat; REPEAT_DELAY is used for the following repeats and
     * FAST_DELAY once repeatCount reaches ACCELERATION_THRESHOLD.
     */
    public static final int INITIAL_DELAY = 300;
    public static final int REPEAT_DELAY = 200;
    public static final int FAST_DELAY = 25;
    public static final int ACCELERATION_THRESHOLD = 8;
    protected DelayedInvoker invoker = new DelayedInvoker(INITIAL_DELAY, this);
    /**
     * Number of repeats fired since the model was last armed.
     */
    protected int repeatCount = 0;
    /**
     * Name of the button property whose new value is taken as the replacement model.
     */
    private static final String propertyName;
    
    /**
     * @param button
     */
    public RepeatButtonHandler(JButton button) {
        super();
        setButton(button);
    }
    
    public RepeatButtonHandler() {
        super();
    }
    
    /**
     * @return Returns the button.
     */
    public JButton getButton() {
        return button;
    }
    
    /**
     * @param button The button to set.
     */
    public void setButton(JButton button) {
        // Detaches from the previous button and its model first, so the old ones stop driving this
        // handler.
        if (this.button != null) {
            this.button.removePropertyChangeListener(this);
            setModel((ButtonModel) null);
        }
        this.button = button;
        if (this.button != null) {
            this.button.addPropertyChangeListener(this);
            setModel(this.button.getModel());
        }
    }
    
    /**
     * @param model The model to set.
     */
    public void setModel(ButtonModel model) {
        if (this.model != null) {
            this.model.removeChangeListener(this);
        }
        this.model = model;
        if (this.model != null) {
            this.model.addChangeListener(this);
        }
    }
    
    /* (non-Javadoc)
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    public void stateChanged(ChangeEvent e) {
        // Runs on every model change, so any change while the model is still armed resets the
        // count and restarts the initial delay.
        if (model.isArmed()) {
            repeatCount = 0;
            invoker.schedule(INITIAL_DELAY);
        } else
            invoker.stop();
    }
    
    /* (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent e) {
        if (e.getSource() == button && e.getPropertyName().equals(propertyName)) {
            setModel((ButtonModel) e.getNewValue());
        }
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ev) {
        fireAction();
        repeatCount++;
        // Example: after the first fire repeatCount is 1 and the next gap is 200 ms; after the
        // eighth fire it reaches 8 and the gaps drop to 25 ms.
        invoker.schedule(repeatCount < ACCELERATION_THRESHOLD ? REPEAT_DELAY : FAST_DELAY);
    }
    
    protected void fireAction() {
        // Only a DefaultButtonModel exposes its action listeners, so other models fire nothing;
        // the event's source is the model and its command is the model's action command.
        if (model instanceof DefaultButtonModel) {
            DefaultButtonModel buttonModel = (DefaultButtonModel) model;
            ActionListener[] listeners = buttonModel.getActionListeners();
            ActionEvent event = new ActionEvent(buttonModel, ActionEvent.ACTION_PERFORMED, buttonModel.getActionCommand());
            for (int i = 0; i < listeners.length; i++) {
                listeners[i].actionPerformed(event);
            }
        }
    }

    static {
        // Decodes the property name by XORing each character with a five-value key cycled by
        // index.
        char[] chars = "".toCharArray();
        for (int i = 0, keys = 5; i < chars.length; i++) {
            chars[i] ^= (i % keys == 0 ? 'j' : 
                        i % keys == 1 ? '\003' : 
                        i % keys == 2 ? 'g' : 
                        i % keys == 3 ? 'R' : 
                        'N');
        }
        String decodedText = new String(chars).intern();
        propertyName = decodedText;
    }
}
