/*
 * A transparent header panel with a title label, which may carry an icon, above a detail label,
 * both stretched to the full width. Before the child labels paint, paint fills the background in
 * one of three styles, using a color looked up in UIManager under BACKGROUND_KEY. That key is
 * built once in the static initializer by a five-key XOR pass, and when no color is found no fill
 * is drawn and the parent shows through.
 */
package dev.gui.pane;

import dev.gui.ColorUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class LabeledPanel extends JPanel {
    public static final int STYLE_GRADIENT = 1;
    public static final int STYLE_SHADED = 2;
    public static final int STYLE_FLAT = 3;
    /**
     * setStyle accepts any int, but only the three constants above produce a fill in paint.
     */
    protected int style = STYLE_GRADIENT;
    String title;
    String detailText;
    JLabel titleLabel = new HeadingLabel(this);
    JLabel detailLabel = new DetailLabel(this);
    GridBagLayout layout = new GridBagLayout();
    private static final String BACKGROUND_KEY;

    // Decodes the obfuscated UIManager key.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;

        if (length > 0)
        do {
            int key;
            // The key depends on index % 5: index 6 gives 6 % 5 = 1 and so uses 27.
            switch (index % 5) {
            case 0:
                key = 30;
                break;
            case 1:
                key = 27;
                break;
            case 2:
                key = 49;
                break;
            case 3:
                key = 76;
                break;
            default:
                key = 23;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
        } while (index < length);

        BACKGROUND_KEY = (new String(chars)).intern();
    }

    public LabeledPanel() {
        try {
            this.buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reporting the preferred size as the minimum keeps layouts from shrinking the header, and it
     * takes the place of the (0, 0) minimum set in buildLayout.
     */
    @Override
    public Dimension getMinimumSize() {
        return this.getPreferredSize();
    }

    public int getStyle() {
        return this.style;
    }

    /**
     * Repaints only when the style changes and the panel is on screen; otherwise the new style
     * shows at the next paint.
     */
    public void setStyle(int style) {
        if (this.style != style) {
            this.style = style;
            if (this.isShowing()) {
                this.repaint();
            }
        }

    }

    /**
     * The fill is drawn before super.paint, so the labels paint on top of it, and they inherit the
     * rendering hints set here. The fill rectangle starts at (0, 1) and is 2 pixels smaller than
     * the bounds: for 200x40 bounds it covers 198x38.
     */
    @Override
    public void paint(Graphics graphics) {
        Color background = UIManager.getColor(BACKGROUND_KEY);
        if (background != null) {
            Graphics2D g2 = (Graphics2D)graphics;
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            Paint oldPaint = g2.getPaint();
            Rectangle bounds = this.getBounds();
            if (this.style == STYLE_GRADIENT) {
                g2.setPaint(ColorUtils.createGradientPaint(this, background, bounds.getSize()));
                Rectangle area = new Rectangle(0, 1, bounds.width - 2, bounds.height - 2);
                g2.fill(area);
            } else if (this.style == STYLE_FLAT) {
                g2.setPaint(ColorUtils.createFlatPaint(background, bounds.getSize()));
                Rectangle area = new Rectangle(0, 1, bounds.width - 2, bounds.height - 2);
                g2.fill(area);
            } else if (this.style == STYLE_SHADED) {
                g2.setPaint(ColorUtils.createShadedPaint(background, bounds.getSize()));
                Rectangle area = new Rectangle(0, 1, bounds.width - 2, bounds.height - 2);
                g2.fill(area);
            }

            // Restores the caller's paint so super.paint and the children do not draw with the
            // gradient or shade.
            g2.setPaint(oldPaint);
        }

        super.paint(graphics);
    }

    public boolean isDetailVisible() {
        return this.detailLabel.isVisible();
    }

    public void setDetailVisible(boolean visible) {
        this.detailLabel.setVisible(visible);
    }

    public String getDetailText() {
        return this.detailLabel.getText();
    }

    public void setDetailText(String text) {
        this.detailLabel.setText(text);
    }

    public String getTitle() {
        return this.titleLabel.getText();
    }

    public void setTitle(String text) {
        this.titleLabel.setText(text);
    }

    public Icon getIcon() {
        return this.titleLabel.getIcon();
    }

    public void setIcon(Icon icon) {
        this.titleLabel.setIcon(icon);
    }

    private void buildLayout() throws Exception {
        this.setOpaque(false);
        this.setLayout(new GridBagLayout());
        this.setMinimumSize(new Dimension(0, 0));
        // Equal horizontal weights with HORIZONTAL fill let both labels take the full width; the
        // insets put 5 pixels around the stacked pair.
        this.add(this.titleLabel, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        this.add(this.detailLabel, new GridBagConstraints(0, 1, 1, 1, 100.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
    }
}
