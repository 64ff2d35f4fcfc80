package dev.gui;

import javax.swing.text.JTextComponent;

/** Selects all text of a field; run later, after the focus change has settled. */
class SelectAllTask implements Runnable {

    final JTextComponent field;

    SelectAllTask(JTextComponent field) {
        this.field = field;
    }

    /**
     * Changes the selection, so it must run on the event dispatch thread.
     */
    public void run() {
        field.selectAll();
    }
}
