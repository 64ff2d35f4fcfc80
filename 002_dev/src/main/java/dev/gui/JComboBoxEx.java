/*
 * Extends a combo box with size overrides, an indicator text drawn in its border, painters drawn
 * after normal painting, a prompt text shown in the editor, font adjustment and a wrapping list
 * renderer. The box registers itself as focus listener on its editor component, so focusGained can
 * select the editor text; setEditor moves that listener and rebuilds the prompt for each new
 * editor. updateUI records the border the look and feel installed, rebuilds the indicator border
 * around it and re-wraps the fresh renderer. The prompt label is one of the painters kept by the
 * lazily created ComponentPainterSupport, which paintComponent runs after the normal painting.
 */
package dev.gui;

import dev.gui.border.IndicatorBorder;
import dev.gui.border.IndicatorCompoundBorder;
import dev.util.StringUtils;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

public class JComboBoxEx  extends JComboBox implements FocusListener ,TextAccessor, PainterRegistry{
    /**
     * True by default, so the editor text is fully selected each time the editor component gains
     * focus.
     */
    protected boolean                      fSelectAllOnFocusGain       = true;
    /**
     * Created lazily by getIndicatorBorder and placed around fOriginalBorder only while the
     * indicator text has a value.
     */
    protected IndicatorBorder             fIndicatorBorder            ;
    /**
     * Border installed by the look and feel, kept so the indicator can be wrapped around it and
     * later removed by restoring it.
     */
    protected Border                              fOriginalBorder             ;
    /**
     * -1 means keep the size the superclass computes; any other value replaces that one dimension,
     * e.g. fMinimumWidth 80 turns a computed 120x24 minimum into 80x24.
     */
    protected int                                 fMinimumHeight              = -1;
    protected int                                 fMinimumWidth               = -1;
    protected int                                 fPreferredHeight            = -1;
    protected int                                 fPreferredWidth             = -1;
    protected ComponentPainterSupport                              fComponentPainterSupport    ;
    /**
     * Non-null exactly while a prompt text with a value is shown; it is bound to the editor
     * component that existed when it was built.
     */
    protected PromptLabel fPromptTextComponentPainter;
    protected String                              fPromptText                 ;
    /**
     * Field initializers run after the superclass constructor, so a setFont reached during
     * construction sees this as null, which is why setFont checks for null.
     */
    protected FontAdjuster                 fComponentFontSupport       = new FontAdjuster(this);
    /**
     * When set, this wrapper is the installed renderer and the look and feel renderer is its
     * delegate.
     */
    protected ListCellRendererWrapper fDelegateRenderer           ;

    static final long serialVersionUID = 4305524779745031339L;

    public JComboBoxEx(ComboBoxModel cbm) {
        super(cbm);
    }

    public JComboBoxEx(Object[] arr) {
        super(arr);
    }

    public JComboBoxEx(Vector v) {
        super(v);
    }

    public JComboBoxEx() {
    }

    public void setEditor(ComboBoxEditor editor) {
    	// The prompt label is tied to the old editor component, so it is dropped here and rebuilt
    	// against the new editor from the saved text.
    	String preservedPromptText = getPromptText();
        if (getEditor() != null) {
            // Detach from the old editor so it no longer triggers select-all after being replaced.
            getEditor().getEditorComponent().removeFocusListener(this);
            setPromptText(null);
        }
        super.setEditor(editor);
        if (getEditor() != null) {
            getEditor().getEditorComponent().addFocusListener(this);
            if(preservedPromptText != null)setPromptText(preservedPromptText);
        }
    }

    /**
     * determine whether text is automatically selected on focus gained
     */
    public boolean isSelectAllOnFocusGain() {
        return fSelectAllOnFocusGain;
    }

    public void setSelectAllOnFocusGain(boolean selectAllOnFocusGain) {
        fSelectAllOnFocusGain = selectAllOnFocusGain;
    }

    /* According to the Component API Docs, there are many scenarios that trigger focusGained and focusLost
     * without intervention by the user.
     *
     * (non-Javadoc)
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e) {
        // The listener sits on the editor component, not the box itself, so this runs when the
        // editable text field gets focus.
        if (isSelectAllOnFocusGain()) {
            getEditor().selectAll();
        }
    }

    /* According to the Component API Docs, there are many scenarios that trigger focusGained and focusLost
     * without intervention by the user.
     *
     * (non-Javadoc)
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
    }

    /* (non-Javadoc)
     * @see javax.swing.JComboBox#updateUI()
     */
    public void updateUI() {
        super.updateUI();
        // A border the look and feel leaves as our compound border is not recorded as original, so
        // the indicator is never wrapped around itself.
        if (getBorder() instanceof IndicatorCompoundBorder == false) {
            fOriginalBorder = getBorder();
        }
        refreshBorder();
        // updateUI installs a new renderer from the UI, so it is handed to the wrapper as delegate
        // and the wrapper is reinstalled outermost.
        if(fDelegateRenderer != null) {
            fDelegateRenderer.setDelegate(getRenderer());
            setRenderer(fDelegateRenderer);
        }
    }

    /**
     * getIndicatorText has already created fIndicatorBorder, so the compound border never receives
     * a null indicator.
     */
    private void refreshBorder() {
        if (StringUtils.noValue(getIndicatorText()) == false) {
            setBorder(new IndicatorCompoundBorder(fIndicatorBorder, fOriginalBorder));
        }
        else {
            setBorder(fOriginalBorder);
        }
    }

    //Text accessor for the indicator shown in the border---------------------------------

    public String getIndicatorText() {
        return getIndicatorBorder().getText();
    }

    public void setIndicatorText(String text) {
        // Compares references, so only passing the very same String instance skips the update and
        // border refresh.
        if (text != getIndicatorText()) {
            getIndicatorBorder().setText(text);
            refreshBorder();
        }
    }

    protected IndicatorBorder getIndicatorBorder() {
        if (fIndicatorBorder == null) {
            // Starts with null text, so the border stays plain until setIndicatorText supplies a
            // value.
            fIndicatorBorder = new IndicatorBorder(null);
        }
        return fIndicatorBorder;
    }
    //end Text accessor---------------------------------------------------------------------------------------

    /**
     * Override for opinionated component dimensions
     */
    public Dimension getMinimumSize() {
        // The size setters only store values; nothing here revalidates, so a new value is seen the
        // next time layout asks for sizes.
        Dimension d = super.getMinimumSize();
        if (fMinimumWidth != -1) {
            d.width = fMinimumWidth;
        }
        if (fMinimumHeight != -1) {
            d.height = fMinimumHeight;
        }
        return d;
    }

    public int getMinimumHeight() {
        return fMinimumHeight;
    }

    public void setMinimumHeight(int minimumHeight) {
        fMinimumHeight = minimumHeight;
    }

    public int getMinimumWidth() {
        return fMinimumWidth;
    }

    public void setMinimumWidth(int minimumWidth) {
        fMinimumWidth = minimumWidth;
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (fPreferredWidth != -1) {
            d.width = fPreferredWidth;
        }
        if (fPreferredHeight != -1) {
            d.height = fPreferredHeight;
        }
        return d;
    }

    public int getPreferredHeight() {
        return fPreferredHeight;
    }

    public void setPreferredHeight(int preferredHeight) {
        fPreferredHeight = preferredHeight;
    }

    public int getPreferredWidth() {
        return fPreferredWidth;
    }

    public void setPreferredWidth(int preferredWidth) {
        fPreferredWidth = preferredWidth;
    }

    /**
     * TextAccessor: the text being edited, or else the selected item's text
     */
    public String getText() {
        // For an editable box this is the editor's current item, which may be typed text not yet
        // committed to the selection; null when there is no item.
        Object item = isEditable() ? getEditor().getItem() : getSelectedItem();
        return item != null ? item.toString() : null;
    }

    public void setText(String text) {
        // Per JComboBox, on a non-editable box a string not in the model leaves the selection
        // unchanged.
        setSelectedItem(text);
    }

    /**
     * support for painters--------------------------------------------------------------------------------------
     */
    protected ComponentPainterSupport getComponentPainterSupport() {
        // Created on first use, so a box without painters carries no painter support.
        if (fComponentPainterSupport == null) {
            fComponentPainterSupport = new ComponentPainterSupport(this);
        }
        return fComponentPainterSupport;
    }

    /**
     * PainterRegistry
     * @param painter
     */
    public void addPainter(Painter painter) {
        getComponentPainterSupport().addPainter(painter);
    }

    /**
     * PainterRegistry
     * @param painter
     */
    public void removePainter(Painter painter) {
        getComponentPainterSupport().removePainter(painter);
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     * Invoke Painters
     */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Reads the field rather than the getter so painting never creates the support object.
        if (fComponentPainterSupport != null) {
            fComponentPainterSupport.paint(g);
        }
    }

    /**endSupport for Painters-------------------------------------------------------------------------------------*/


    /**
     * Support for use as advanced PromptText-----------------------------------------------------------------
     */
    public String getPromptText() {
        return fPromptText;
    }

    /**
     * Shows the prompt text in the editor, or removes it when the text has no value
     *
     * @param promptText
     */
    public void setPromptText(String promptText) {
        // Text for which StringUtils.noValue is true clears the prompt, so setPromptText(null) is
        // the way to remove it.
        if (StringUtils.noValue(promptText) == false) {
            fPromptText = promptText;
            if (fPromptTextComponentPainter == null) {
                // Requires an editor whose component is a JTextComponent; the first prompt creates
                // the label and registers it as a painter.
                fPromptTextComponentPainter = new PromptLabel((JTextComponent) getEditor().getEditorComponent(), promptText, false, AlignedRenderer.LEFT);
                addPainter(fPromptTextComponentPainter);
            }
            else {
                fPromptTextComponentPainter.setText(promptText);
                // A label already in place only gets new text; it is refreshed only while the box
                // is on screen.
                if (isShowing()) fPromptTextComponentPainter.refresh();
            }
        }
        else {
            fPromptText = null;
            if (fPromptTextComponentPainter != null) {
                // Nulling the label makes the next non-empty prompt create a fresh one bound to
                // the current editor.
                removePainter(fPromptTextComponentPainter);
                fPromptTextComponentPainter = null;
            }
        }
    }
    /** endSupport for Prompt Text------------------------------------------------------------------------------*/


    /**
     * Override to automatically adjust font
     * @see JComponent#setFont(java.awt.Font)
     */
    public void setFont(Font font) {
        super.setFont(fComponentFontSupport != null ? fComponentFontSupport.adjustFont(font) : font);
    }

    public int getFontSizeAdjustment() {
        return fComponentFontSupport.getSizeDelta();
    }

    public void setFontSizeAdjustment(int relativeFontSize) {
        fComponentFontSupport.setSizeDelta(relativeFontSize);
    }

    public int getFontStyle() {
        return fComponentFontSupport.getFontStyle();
    }

    public void setFontStyle(int style) {
        fComponentFontSupport.setFontStyle(style);
    }

    public float getFontScale() {
        return fComponentFontSupport.getFontSize();

    }

    public void setFontScale(float fontSize) {
        fComponentFontSupport.setFontSize(fontSize);
    }
    //end support for portable fonts------------------------------------------------------------

    public ListCellRendererWrapper getDelegateRenderer() {
        return fDelegateRenderer;
    }

    /**
     *
     * @param renderer - a renderer that wraps the current renderer
     *
     */
    public void setDelegateRenderer(ListCellRendererWrapper renderer) {
        if (fDelegateRenderer != renderer) {
            fDelegateRenderer = renderer;
            // The current renderer becomes the delegate; if another wrapper is already installed,
            // that wrapper is what the new one wraps.
            fDelegateRenderer.setDelegate(getRenderer());
            setRenderer(fDelegateRenderer);
        }
    }
}
