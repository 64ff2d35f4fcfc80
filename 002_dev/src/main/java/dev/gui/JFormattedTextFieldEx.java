/*
 * Extends a formatted text field with size overrides, an indicator text drawn in its border, one
 * optional painter drawn after normal painting and select-all on focus. Every constructor ends by
 * registering the field as its own focus listener, and focusGained queues the selection for later
 * on the event queue. getText can turn empty text into null, and getCommittedValue can try to
 * commit pending edits before returning the value.
 */
package dev.gui;

import dev.gui.border.IndicatorBorder;
import dev.gui.border.IndicatorCompoundBorder;
import dev.util.StringUtils;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.Format;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.text.MaskFormatter;

public class JFormattedTextFieldEx extends JFormattedTextField  implements FocusListener, TextAccessor {
	protected int                       fPreferredHeight    = -1;
	protected int				        fPreferredWidth     = -1;
	protected int                       fMinimumHeight      = -1;
	protected int        				fMinimumWidth       = -1;
	protected IndicatorBorder 				fIndicatorBorder    ;
	protected Border          				fOriginalBorder     ;
	/**
	 * True returns the superclass text unchanged; false turns text for which StringUtils.noValue
	 * is true into null.
	 */
	protected boolean						fReturnEmptyText    = true;
	protected Painter						fComponentPainter   ;

	static final long serialVersionUID = 4454523102984913562L;
	
	public JFormattedTextFieldEx(String mask) {
		// A space is the default placeholder for mask positions not yet typed.
		this(mask, ' ');
	}
	
	public JFormattedTextFieldEx(String mask, char defaultCharacter) {
		super(createMaskFormatter(mask, defaultCharacter));
		registerFocusListener();
	}

    private static final String errorMessagePrefix = "";
	/**
	 * The placeholder fills untyped positions, e.g. mask "##/##" with '_' shows "__/__"; an
	 * invalid mask makes the MaskFormatter constructor throw.
	 */
	private static AbstractFormatter createMaskFormatter(String mask, char defaultCharacter) {
		try {
			MaskFormatter formatter = new MaskFormatter(mask);
			formatter.setPlaceholderCharacter(defaultCharacter);
			return formatter;
		}
		catch(Exception e) {
			// The cause is not kept; the message is errorMessagePrefix followed by the rejected
			// mask.
			throw new IllegalArgumentException(errorMessagePrefix + mask);
		}
	}

	public JFormattedTextFieldEx(Object value) {
		super(value);
		registerFocusListener();
	}

	public JFormattedTextFieldEx(Format format) {
		super(format);
		registerFocusListener();
	}

	public JFormattedTextFieldEx(AbstractFormatter formatter) {
		super(formatter);
		registerFocusListener();
	}

	public JFormattedTextFieldEx(AbstractFormatterFactory factory) {
		super(factory);
		registerFocusListener();
	}

	public JFormattedTextFieldEx(AbstractFormatterFactory factory,
			Object currentValue) {
		super(factory, currentValue);
		registerFocusListener();
	}

	public JFormattedTextFieldEx() {
		registerFocusListener();
	}

	private void registerFocusListener() {
		addFocusListener(this);
	}
	
	/* According to the Component API Docs, there are many scenarios that trigger focusGained and focusLost
	 * without intervention by the user.
	 * 
	 * (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	public void focusGained(FocusEvent e) {
		// Deferred with invokeLater so the selection is made after the current focus event has
		// been fully handled, not during it.
		SwingUtilities.invokeLater(new SelectAllTask(this));
	}

	/* According to the Component API Docs, there are many scenarios that trigger focusGained and focusLost
	 * without intervention by the user.
	 * 
	 * (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
	}

	/**
	 * Override for opinionated component dimensions
	 */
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
	 * Override for opinionated component dimensions
	 */
	public Dimension getMinimumSize() {
		Dimension d = super.getMinimumSize();

		//minimum height is the height of a single line of text plus the insets
		Insets insets = getInsets();
		// The superclass height is always replaced by one line of the current font plus top and
		// bottom insets, e.g. font height 16 with insets 3 and 3 gives 22, unless fMinimumHeight
		// overrides it.
		d.height = getFontMetrics(getFont()).getHeight() + insets.top + insets.bottom;
		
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

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#updateUI()
	 */
	public void updateUI() {
		super.updateUI();
		// A compound border left from an earlier refresh is not recorded again, so the indicator
		// never wraps itself.
		if (getBorder() instanceof IndicatorCompoundBorder == false) {
			fOriginalBorder = getBorder();
		}
		refreshBorder();
			
	}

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
		// Reference comparison: only the identical String instance skips the update.
		if (text != getIndicatorText()) {
			getIndicatorBorder().setText(text);
			refreshBorder();
		}
	}

	protected IndicatorBorder getIndicatorBorder() {
		if (fIndicatorBorder == null) {
			fIndicatorBorder = new IndicatorBorder(null);
		}
		return fIndicatorBorder;
	}

	//end Text accessor---------------------------------------------------------------------------------------
									 
	public boolean isReturnEmptyText() {
		return fReturnEmptyText;
	}

	public void setReturnEmptyText(boolean b) {
		fReturnEmptyText = b;
	}

	/**
	 * Override to return null instead of an empty text unless empty text is to be returned
	 * @see javax.swing.text.JTextComponent#getText()
	 */
	public String getText() {
		String result = super.getText();
		// Example: with empty text and isReturnEmptyText false, the caller gets null instead of
		// "".
		return 
			isReturnEmptyText() ?
				result:
				(StringUtils.noValue(result) ? null : result);
	}

	public Painter getComponentPainter() {
		return fComponentPainter;
	}

	public void setComponentPainter(Painter painter) {
		// Repaints only when a different painter is set; null removes painting.
		if (fComponentPainter != painter) {
			fComponentPainter = painter;
			repaint();
		}
	}
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (fComponentPainter != null) {
			// Runs after the normal text painting, so the painter draws over the field and
			// receives the field itself.
			fComponentPainter.paint(g, this);
		}
	}

	public Object getCommittedValue(boolean force) {
		// With force true any pending edit is committed first; a parse failure is swallowed and
		// the last committed value is returned instead.
		if(force) {
			try {
				commitEdit();
			}
			catch(Exception e) {
				
			}
		}
		return super.getValue();
	}
}
