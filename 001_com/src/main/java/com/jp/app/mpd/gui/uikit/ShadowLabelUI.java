/*
 * Label look that paints text with a shadow one pixel below it, lifting both copies by one pixel
 * with a translate that is undone afterwards. Enabled labels use the label's foreground, and
 * disabled labels use a theme colour looked up under a key decoded in the static block. Both paths
 * read the shadow colour from ShadowLabel, so the label must be a ShadowLabel.
 */
package com.jp.app.mpd.gui.uikit;

import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

class ShadowLabelUI extends BasicLabelUI {
	private static final String colorKey;
	
	public ShadowLabelUI() {
		super();
	}
	
	@Override
	protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY) {
		g.translate(0, -1);
		
		g.setColor(((ShadowLabel)l).fShadowColor);
		g.drawString(s, textX, textY + 1);
		g.setColor(l.getForeground());
		g.drawString(s, textX, textY);
		
		g.translate(0, 1);
	}
	
	@Override
	protected void paintDisabledText(JLabel l, Graphics g, String s, int textX, int textY) {
		g.translate(0, -1);
		
		g.setColor(((ShadowLabel)l).fShadowColor);
		g.drawString(s, textX, textY + 1);
		g.setColor(ColorTheme.getColor(colorKey));
		g.drawString(s, textX, textY);
		
		g.translate(0, 1);
	}
	
	static {
    	String obfuscated = "";
    	
    	char ac[] = obfuscated.toCharArray();
    	// The same five-position cycling XOR is used here to produce the key for the disabled text
    	// colour.
    	for (int i = 0; i < ac.length; i++) {
    		char c;
    		
    		switch(i % 5) {
    		case 0:
    			c = ';';
    			break;
    			
    		case 1:
    			c = '\037';
    			break;
    			
    		case 2:
    			c = 'j';
    			break;
    			
    		case 3:
    			c = 'H';
    			break;
    			
    		default:
    			c = '\037';
    			break;
    		}
    		
    		ac[i] = (char)(ac[i] ^ c);
    	}

    	colorKey = (new String(ac)).intern();
    }
}
