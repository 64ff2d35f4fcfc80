/*
 * Shows a Paint as a filled rectangle with a black outline, 32 by 8 pixels unless resized. A null
 * Paint is drawn as an empty box crossed by both diagonals.
 */
package dev.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.Icon;

public class PaintSwatchIcon
implements Icon{

protected Paint paint;
protected int height=8, width=32;

public PaintSwatchIcon(){super();}
public Paint getPaint(){
return paint;
}
public void setPaint(Paint p){
paint=p;
}
public void paintIcon(Component c, Graphics g, int x, int y){
Graphics2D g2d=(Graphics2D)g;
// Saved so that the caller's Paint can be put back after the black outline replaces it.
Paint o=g2d.getPaint();
int w=getIconWidth(), h=getIconHeight();
if(paint!=null) {
	g2d.setPaint(paint);
	g2d.fillRect(x, y, w, h);
}
g2d.setColor(Color.black);
g2d.drawRect(x, y, w, h);
if(paint==null){
	g2d.drawLine(x, y, x+w, y+h);
	g2d.drawLine(x, y+h, x+w, y);
}
g2d.setPaint(o);
}
public int getIconHeight(){
return height;
}
public void setHeight(int pixels){
height=pixels;
}
public int getIconWidth(){
return width;
}
public void setWidth(int pixels){
width=pixels;
}
}
