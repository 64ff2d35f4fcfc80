package dev.gui.pane;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * The bold title line of a {@link LabeledPanel}.
 */
class HeadingLabel extends JLabel {
    HeadingLabel(LabeledPanel owner) {
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // Set after super.updateUI, so a look-and-feel switch keeps the title bold.
        this.setFont(this.getFont().deriveFont(Font.BOLD));
    }
}
