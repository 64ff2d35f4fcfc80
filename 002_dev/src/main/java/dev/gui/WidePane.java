/*
 * Credential pane whose preferred width is fixed at 400 pixels, keeping the inherited preferred
 * height.
 */
package dev.gui;

import java.awt.Dimension;

import dev.gui.pane.CredentialPane;

class WidePane
extends CredentialPane{
final ValueDialog outer;

WidePane(ValueDialog owner){
		super();
		this.outer=owner;
	}
	
	@Override
	public Dimension getPreferredSize(){
		Dimension dim=super.getPreferredSize();
		dim.width=400;
		return dim;
	}
}
