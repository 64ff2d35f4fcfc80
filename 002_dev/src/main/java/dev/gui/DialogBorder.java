package dev.gui;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.EmptyBorder;

/**
 * <p> This extension of EmptyBorder will gather the original borderInsets obtained by a
 * superclass method invocation, make any modifications accordingly, and then return the augmented
 * instance.  For a resizable dialog the right inset may be widened, and the top inset may be
 * set depending on the dialog settings. </p>
 */
public class DialogBorder extends EmptyBorder
{
	/**
	 * Wide right inset for resizable dialogs.
	 */
	static final int WIDE_RIGHT_INSET = 16;

	/**
	 * Narrow right inset for resizable dialogs.
	 */
	static final int NARROW_RIGHT_INSET = 6;
	/**
	 * The dialog this border belongs to.
	 */
	final OkCancelHelpDialog dialog;


	/**
	 * Creates an empty border for the given dialog.
	 */
	public DialogBorder(OkCancelHelpDialog dlg)
	{
		super(0, 0, 0, 0);
		dialog = dlg;
	}


	@Override
	public Insets getBorderInsets(Component c)
	{
		Insets in = super.getBorderInsets(c);
		if (ColorUtils.needsResizeInset() && dialog.isResizable())
			in.right = JCDialog.useAlternateInsets() ? NARROW_RIGHT_INSET : WIDE_RIGHT_INSET;
		if (JCDialog.useAlternateInsets())
			in.top = 10;
		return in;
	}


	@Override
	public Insets getBorderInsets(Component c,
																Insets in)
	{
		in = super.getBorderInsets(c, in);
		if (ColorUtils.needsResizeInset() && dialog.isResizable())
			in.right = JCDialog.useAlternateInsets() ? NARROW_RIGHT_INSET : WIDE_RIGHT_INSET;
		if (JCDialog.useAlternateInsets())
			in.top = 10;
		return in;
	}


	@Override
	public Insets getBorderInsets()
	{
		Insets in = super.getBorderInsets();
		if (ColorUtils.needsResizeInset() && dialog.isResizable())
			in.right = JCDialog.useAlternateInsets() ? NARROW_RIGHT_INSET : WIDE_RIGHT_INSET;
		if (JCDialog.useAlternateInsets())
			in.top = 10;
		return in;
	}
}
