package dev.gui;

import dev.util.StringUtils;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Icon;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Text field that selects its text on focus gain, shows a hint while empty, adjusts its font size
 * by an increment, can hide its border, paints added {@link Painter}s (with the focus state icon as
 * its effect) and offers the text insights of an enclosing provider (Ctrl+Space).
 */
public class JTextFieldEx extends JTextField implements FocusListener, PainterRegistry {

    static final long serialVersionUID = 1L;

    static Icon STATE_ICON = IconSet.STATE_OFF;

    protected int fMinimumWidth = -1;
    protected int fPreferredWidth = -1;
    protected boolean fSelectOnFocus = true;
    /** Set while an insight popup takes the focus, so that its return does not select all. */
    boolean fIgnoreOnceSelectAllOnFocusGain;
    protected boolean fBorderHidden;
    protected FontAdjuster fFontAdjuster = new FontAdjuster(this);
    protected ComponentPainterSupport fPainterSupport = new ComponentPainterSupport(this);
    protected PromptLabel fPlaceholder;
    protected StateIconRenderer fStateIcon = new StateIconRenderer(this);
    protected SelectAllFocusHelper fInsightTrigger = new SelectAllFocusHelper(this, this);

    public JTextFieldEx() {
        addFocusListener(this);
        // The state icon is added first, so it is painted beneath the painters that are added
        // later.
        addPainter(fStateIcon);
    }

    public void focusGained(FocusEvent e) {
        if (fSelectOnFocus && !fIgnoreOnceSelectAllOnFocusGain) {
            SwingUtilities.invokeLater(new SelectAllTask(this));
        }
        // Cleared on every focus gain, so setting the flag skips exactly one select-all.
        fIgnoreOnceSelectAllOnFocusGain = false;
        repaint();
    }

    public void focusLost(FocusEvent e) {
        repaint();
    }

    public void addNotify() {
        super.addNotify();
        // The insight trigger is active only while the field is displayable.
        fInsightTrigger.setActive(true);
    }

    public void removeNotify() {
        fInsightTrigger.setActive(false);
        super.removeNotify();
    }

    /** On while the field has the focus. */
    public boolean isToggled() {
        return hasFocus();
    }

    public void setEffectsEnabled(boolean enabled) {
        if (enabled) {
            // addPainter ignores a painter that is already there, so enabling twice does no harm.
            addPainter(fStateIcon);
        } else {
            removePainter(fStateIcon);
        }
    }

    public void setSelectOnFocus(boolean selectOnFocus) {
        fSelectOnFocus = selectOnFocus;
    }

    public void setHint(String hint) {
        setPlaceholder(hint, AlignedRenderer.LEFT);
    }

    /** Shows the text, aligned as given, while the field is empty; null removes it. */
    public void setPlaceholder(String text, int alignment) {
        if (fPlaceholder != null) {
            // The old placeholder is always removed first, so two of them are never painted; empty
            // text only removes it.
            removePainter(fPlaceholder);
            fPlaceholder = null;
        }
        if (!StringUtils.noValue(text)) {
            fPlaceholder = new PromptLabel(this, text, true, alignment);
            addPainter(fPlaceholder);
        }
    }

    public void setBorderVisible(boolean visible) {
        fBorderHidden = !visible;
        setBorder(visible ? UIManager.getBorder("TextField.border") : null);
    }

    public void updateUI() {
        super.updateUI();
        // A look and feel change installs the UI's border again, so a hidden border is removed
        // once more.
        if (fBorderHidden) {
            setBorder(null);
        }
    }

    public void setFont(Font font) {
        // The JTextField constructor sets the font before this class's fields are initialised, so
        // the adjuster can still be null here.
        super.setFont(fFontAdjuster != null ? fFontAdjuster.adjustFont(font) : font);
    }

    public int getFontIncrement() {
        return fFontAdjuster.getSizeDelta();
    }

    public void setFontIncrement(int increment) {
        fFontAdjuster.setSizeDelta(increment);
    }

    /** The text, or null when it holds no value. */
    public String getValueText() {
        String text = getText();
        // Text that counts as no value is reported as null instead of as the text itself.
        return StringUtils.noValue(text) ? null : text;
    }

    public void setMinimumWidth(int minimumWidth) {
        fMinimumWidth = minimumWidth;
    }

    public void setPreferredWidth(int preferredWidth) {
        fPreferredWidth = preferredWidth;
    }

    public Dimension getMinimumSize() {
        Dimension d = super.getMinimumSize();
        if (fMinimumWidth != -1) {
            d.width = fMinimumWidth;
        }
        return d;
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (fPreferredWidth != -1) {
            d.width = fPreferredWidth;
        }
        return d;
    }

    public void addPainter(Painter painter) {
        fPainterSupport.addPainter(painter);
    }

    public void removePainter(Painter painter) {
        fPainterSupport.removePainter(painter);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The painters are drawn after the superclass, so they appear over the text.
        fPainterSupport.paint(g);
    }
}
