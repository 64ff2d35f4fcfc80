/*
 * Deferred step of PopupMenuHandler.showPopup, run later on the event thread: it asks the
 * handler's canShowPopup hook, then sets the invoker and shows the menu at the point returned by
 * getPopupLocation.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Point;

class PopupShowTask implements Runnable {
    final PopupMenuHandler handler;
    final Point location;
    final Component source;

    PopupShowTask(PopupMenuHandler handler, Component component, Point location) {
        super();
        this.handler = handler;
        this.source = component;
        this.location = location;
    }

    public void run() {
        Component invoker = source;
        if (!handler.canShowPopup(invoker, location)) {
            return;
        }
        handler.popupMenu.setInvoker(invoker);

        Point pt = handler.getPopupLocation(location, invoker);
        handler.popupMenu.show(invoker, pt.x, pt.y);
    }

} // end of class PopupShowTask
