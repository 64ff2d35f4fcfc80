package dev.gui;

import dev.gui.insight.TextInsightTrigger;

import javax.swing.text.JTextComponent;

class SelectAllFocusHelper extends TextInsightTrigger {
    final JTextFieldEx textField;

    SelectAllFocusHelper(JTextFieldEx textField, JTextComponent component) {
        super(component);
        this.textField = textField;
    }

    @Override
    protected String[] getDefaultInsights() {
        // skip the next select-all on focus gain
        textField.fIgnoreOnceSelectAllOnFocusGain = true;

        return super.getDefaultInsights();
    }

} // end of class SelectAllFocusHelper
