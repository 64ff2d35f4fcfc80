/*
 * ActionListener that, on each action event, passes the owning JPasswordFieldEx's current value to
 * its commitValue.
 */
package dev.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordActionHandler implements ActionListener {
   
   final JPasswordFieldEx owner;
   
   PasswordActionHandler(JPasswordFieldEx owner) {
      super();
      this.owner = owner;
   }
   
   public void actionPerformed(ActionEvent event) {
      owner.commitValue(owner.currentValue());
   }
}
