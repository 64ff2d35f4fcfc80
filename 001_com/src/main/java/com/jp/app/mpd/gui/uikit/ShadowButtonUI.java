/*
 * Button look that draws its text with a one-pixel drop shadow and paints no focus indicator.
 * paintText passes the work to the static drawShadowedText, which other painters can also call
 * with their own shadow colour and a flag to skip the pressed shift. Text is drawn one pixel above
 * its laid-out position, with the shadow one pixel below the text. Disabled buttons take their
 * text colour from the theme, under a key decoded in the static block.
 */
package com.jp.app.mpd.gui.uikit;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

public class ShadowButtonUI extends BasicButtonUI {
	/**
	 * One-pixel stroke with a dash pattern of 2 on and 1 off, built once and shared.
	 */
	public static final BasicStroke dashStroke;
	
	private static final String disabledKey;
	
	public ShadowButtonUI() {
		super();
	}
	
	@Override
	protected void paintFocus(Graphics g, AbstractButton b, 
			Rectangle viewRect, 
			Rectangle textRect, 
			Rectangle iconRect) {
		// No focus indicator is painted
	}
	
	@Override
	protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
		// The component must be a UIButton, because the cast fails for any other type.
		UIButton button = (UIButton)c;
		drawShadowedText(g, c, textRect, text, button.fShadowColor, button.isPressOffsetPrevented());
	}
	
	public static void drawShadowedText(Graphics g, JComponent c, Rectangle textRect, String text, Color shadow, boolean preventPressOffset) {
       	// Draws everything one pixel higher. The translate at the end undoes this; without it,
       	// whatever the caller paints next would also be shifted.
       	g.translate(0, -1);
		
		FontMetrics metrics = g.getFontMetrics(c.getFont());
        AbstractButton b = (AbstractButton) c;
        
        boolean buttonPressed = (b.getModel().isPressed() && b.getModel().isArmed());

        // While the button is pressed, the text moves one pixel down and right unless the caller
        // opts out, e.g. pressed with preventPressOffset false draws at (x+1, y+ascent+1) before
        // the translate.
        int pressedOffset = (buttonPressed && !preventPressOffset) ? 1 : 0;

        // The shadow is skipped while the button is pressed, so a pressed button shows only its
        // foreground text.
        if(!buttonPressed) {
        	// Draw Shadow
        	g.setColor(shadow);
        	g.drawString(text, textRect.x + pressedOffset ,
        			textRect.y + metrics.getAscent() + pressedOffset + 1);
        }

        g.setColor(b.getModel().isEnabled() ? b.getForeground() : ColorTheme.getColor(disabledKey));
        g.drawString(text, textRect.x + pressedOffset,
        		textRect.y + metrics.getAscent() + pressedOffset);
        
        g.translate(0, 1);
    }
	
	static {
    	String obfuscated = "";
    	
    	char ac[] = obfuscated.toCharArray();
    	// Decodes disabledKey by XOR-ing each character with a key that repeats every five
    	// characters.
    	for (int i = 0; i < ac.length; i++) {
    		char c;
    		
    		switch(i % 5) {
    		case 0:
    			c = '\177';
    			break;
    			
    		case 1:
    			c = '-';
    			break;
    			
    		case 2:
    			c = '\\';
    			break;
    			
    		case 3:
    			c = '-';
    			break;
    			
    		default:
    			c = 'C';
    			break;
    		}
    		
    		ac[i] = (char)(ac[i] ^ c);
    	}

    	disabledKey = (new String(ac)).intern();
    	
    	dashStroke = new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0F, new float[] { 2.0F, 1.0F }, 0);
    }
}
