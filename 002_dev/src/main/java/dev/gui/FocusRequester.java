/*
 * Runnable that, when run, requests keyboard focus for the owning DialogPane's focusTarget.
 */
package dev.gui;

class FocusRequester implements Runnable {

   final DialogPane owner;
   
   FocusRequester(DialogPane owner) {
      this.owner = owner;
   }   
   
   public void run() {
      owner.focusTarget.requestFocus(); 
   }
}
