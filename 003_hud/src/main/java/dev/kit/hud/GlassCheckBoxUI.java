/*
 * Check box look that swaps in a CheckBoxIcon and the theme text color, draws the focus ring
 * around the text only, and paints the label with the same offset dark shadow used for glass
 * buttons.
 */
package dev.kit.hud;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicCheckBoxUI;

class GlassCheckBoxUI extends BasicCheckBoxUI {
	
	@Override
	protected void installDefaults(AbstractButton button) {
		
		super.installDefaults(button);
		button.setForeground(HUDTheme.textColor);
		
		// The inherited icon field is what paints the box, so it is replaced after
		// super.installDefaults to keep the default icon from winning.
		icon = new CheckBoxIcon();

	}
    
    /**
     * Only the text rectangle is passed, so the ring surrounds the label and not the box icon.
     */
    @Override
    protected void paintFocus(Graphics g, Rectangle t, Dimension d){
        
        //custom focus ring
        HudPainter.paintFocusRing(g, null, null, t,  null, HudPainter.grayPalette[4]);
    }
    
    @Override
    protected void paintText(Graphics g, AbstractButton b, Rectangle tr, String text) {
        
        FontMetrics fm = g.getFontMetrics(b.getFont());

            // getTextShiftOffset comes from BasicButtonUI and moves the shadow and the text
            // together.
            g.setColor(new Color(0, 0, 0, 96));

            //paint shadow (dark)
        g.drawString(text, tr.x + getTextShiftOffset() - 1, tr.y + fm.getAscent() + getTextShiftOffset() - 1);

            //set foreground color (disabled or enabled)
            g.setColor(b.getModel().isEnabled() ? b.getForeground() : new Color(255, 255, 255, 96));
            
            //paint frontground
            g.drawString(text, tr.x + getTextShiftOffset(), tr.y + fm.getAscent() + getTextShiftOffset());
        }
}
