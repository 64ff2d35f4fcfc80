/*
 * Turns property-change events into a temporary active state. Each change sets the state to active
 * and schedules the timer, which was built with this listener; actionPerformed then sets the state
 * back to inactive. Subclasses get onStateChanged only when the state actually flips, and they
 * apply it to the bound target, so bindTarget must be called before events arrive.
 */
package dev.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * Delays a state change.
 * 
 */
public abstract class DelayedStateListener implements PropertyChangeListener, ActionListener {

  protected JComponent target;
  protected boolean active = false;
  protected int delayMillis = 1500;
  /**
   * Built from the field default, so a delay set later only applies through
   * schedule(getDelayMillis()).
   */
  protected DelayedInvoker timer = new DelayedInvoker(delayMillis, this);
  
  public DelayedStateListener() {
  }

  public void bindTarget(JComponent comp) {
    target = comp;
  }

  public void unbindTarget(JComponent comp) {
    target = null;
  }

  public void propertyChange(PropertyChangeEvent evt) {
    setActive(true);
  }

  private void setActive(boolean active) {
    if (active) {
      timer.schedule(getDelayMillis());
    }
    if (this.active != active) {
      this.active = active;
      onStateChanged(this.active);
    }
  }

  public int getDelayMillis() {
    return delayMillis;
  }

  public void setDelayMillis(int delayMillis) {
    this.delayMillis = delayMillis;
  }

  protected abstract void onStateChanged(boolean active);

  public void actionPerformed(ActionEvent e) {
    setActive(false);
  }
}
