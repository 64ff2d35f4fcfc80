package dev.gui.pane;

import javax.swing.JLabel;

/**
 * The smaller detail line below the title of a {@link LabeledPanel}.
 */
class DetailLabel extends JLabel {
    DetailLabel(LabeledPanel owner) {
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // Set after super.updateUI, so a look-and-feel switch reapplies the one-point-smaller
        // font.
        this.setFont(this.getFont().deriveFont(this.getFont().getSize2D() - 1));
    }
}
