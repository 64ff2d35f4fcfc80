/*
 * Shows one of several look-and-feel icons, chosen by kind, optionally at half size. The UIManager
 * icon is looked up on first use and cached until the kind changes. Half size halves the reported
 * dimensions and scales the drawing to match.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.UIManager;

public class StateIcon implements Icon{
public static final int KIND_ZERO=0;
public static final int KIND_ONE=1;
public static final int KIND_TWO=2;
public static final int KIND_THREE=3;

protected boolean half=false;
protected int kind=KIND_THREE;
protected javax.swing.Icon cachedIcon;
private static final String[] ICON_KEYS;
// UIManager icon keys, stored XOR-scrambled
static {
	String[] keys=new String[3];
	String[] scrambled={"", "", ""};
	for(int k=0; k<keys.length; k++) {
		char[] chars=scrambled[k].toCharArray();
		// Each character is XORed with a key that cycles every five positions.
		for(int i=0; i<chars.length; i++) {
			int key;
			switch(i%5) {
			case 0: key=78; break;
			case 1: key=82; break;
			case 2: key=29; break;
			case 3: key=83; break;
			default: key=15; break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		keys[k]=new String(chars).intern();
	}
	ICON_KEYS=keys;
}
public StateIcon(int kind, boolean half){
		super();
		this.kind=kind;
		this.half=half;
	}
	public StateIcon(int kind){
		super();
		this.kind=kind;
	}
	protected javax.swing.Icon lookupIcon(int kind){
		Icon icon=null;
	// Kinds 1 and 2 select their own keys; 0, 3 and any other value fall back to the first key.
	switch(kind){
	case 1:
		icon=UIManager.getIcon(ICON_KEYS[1]);
		break;
	case 2:
		icon=UIManager.getIcon(ICON_KEYS[2]);
		break;
	default:
		icon=UIManager.getIcon(ICON_KEYS[0]);
		break;}
	return icon;
	}
public int getKind(){
return kind;
}
/** @param kind one of the static KIND_XXX values */
public void setKind(int kind){
	// The cache is dropped only on a real change; half needs no reset, because it does not change
	// which icon is used.
	if(this.kind!=kind) {
		this.kind=kind;
		cachedIcon=null;
	}
}
public boolean isHalf(){
	return half;
}
public void setHalf(boolean half){
	this.half=half;
}
public javax.swing.Icon getIcon(){
if(cachedIcon==null)
	cachedIcon=lookupIcon(getKind());
return cachedIcon;
}

public int getIconHeight(){
int h=getIcon().getIconHeight();
// Integer halving rounds down, so a 15-pixel icon reports 7.
if(isHalf())
	return h/2;
else
	return h;
}
public int getIconWidth(){
int w=getIcon().getIconWidth();
if(isHalf())
	return w/2;
else
	return w;
}
/**
* Paints the icon, scaled to half size when {@link #isHalf()} is set.
**/
public void paintIcon(Component c, Graphics g, int x, int y){
Icon icon=getIcon();
if(icon==null)
	return;
if(!isHalf()) {
	icon.paintIcon(c, g, x, y);
	return;
}
// Without a Graphics2D, a half-size icon paints nothing.
if(g instanceof Graphics2D) {
	Graphics2D g2d=(Graphics2D)g;
	Object antialiasingHint=g2d.getRenderingHint(
			RenderingHints.KEY_ANTIALIASING);
	Object renderingHint=g2d.getRenderingHint(
			RenderingHints.KEY_RENDERING);
	g2d.setRenderingHint(
			RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);
	g2d.setRenderingHint(
			RenderingHints.KEY_RENDERING,
			RenderingHints.VALUE_RENDER_QUALITY);
	// Coordinates are doubled because the 0.5 scale halves them again; e.g. x 10 is passed as 20
	// and lands at 10.
	g2d.scale(0.5, 0.5);
	icon.paintIcon(c, g, x*2, y*2);
	g2d.setRenderingHint(
			RenderingHints.KEY_ANTIALIASING, antialiasingHint);
	g2d.setRenderingHint(
			RenderingHints.KEY_RENDERING, renderingHint);
	// Undoes the halving so that later painting on this Graphics uses the original scale.
	g2d.scale(2, 2);
}
}
}
