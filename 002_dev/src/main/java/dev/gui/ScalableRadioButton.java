/*
 * Radio button whose font passes through a FontAdjuster on every setFont, with the adjuster's
 * style, size delta and scale settings exposed as bean-style properties that delegate to it.
 */
package dev.gui;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

public class ScalableRadioButton extends JRadioButton {
    //----------------------------------------------------------------
    protected FontAdjuster fontScaler = new FontAdjuster(this);

    //----------------------------------------------------------------
    public ScalableRadioButton(Icon icon) {
        super(icon);
    }

    public ScalableRadioButton(Action a) {
        super(a);
    }

    public ScalableRadioButton(Icon icon, boolean selected) {
        super(icon, selected);
    }

    public ScalableRadioButton(String text) {
        super(text);
    }

    public ScalableRadioButton(String text, boolean selected) {
        super(text, selected);
    }

    public ScalableRadioButton(String text, Icon icon) {
        super(text, icon);
    }

    public ScalableRadioButton(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
    }

    public ScalableRadioButton() {
        super();
    }

    public void updateUI() {
        // Look-and-feel installation in super.updateUI can reset opacity, so the value held before
        // is captured and put back afterwards.
        boolean opaque = isOpaque();

        super.updateUI();

        // reset opaque
        setOpaque(opaque);
    }

    //----------------------------------------------------------------
    public void setFont(Font newFont) {
        // The null check is needed because the JRadioButton constructor runs updateUI, and with it
        // setFont, before this class's field initialiser has created fontScaler; such early fonts
        // are set unadjusted.
        super.setFont((fontScaler != null) ? fontScaler.adjustFont(newFont) : newFont);
    }

    //----------------------------------------------------------------
    public int getFontStyle() {
        // These accessors only delegate to fontScaler; nothing here calls setFont again after a
        // setting changes.
        return fontScaler.getFontStyle();
    }

    public void setFontStyle(int style) {
        fontScaler.setFontStyle(style);
    }

    public int getFontSizeAdjustment() {
        return fontScaler.getSizeDelta();
    }

    public void setFontSizeAdjustment(int size) {
        fontScaler.setSizeDelta(size);
    }

    public float getFontScale() {
        return fontScaler.getFontSize();
    }

    public void setFontScale(float size) {
        fontScaler.setFontSize(size);
    }

} // end of class ScalableRadioButton
