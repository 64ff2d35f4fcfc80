/*
 * Paints one rectangular region of a shared image as an icon, and reports that region's size as
 * its own.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

import javax.swing.Icon;

class CroppedImageIcon implements Icon {

	final IconSheet outer;

	protected Image image;
	protected Point sourcePoint;
	protected Dimension size;

	public CroppedImageIcon(IconSheet owner, Image image, Point sourcePoint, Dimension size){
				outer=owner;
				this.image=image;
				this.sourcePoint=sourcePoint;
				this.size=size;
		}
	public int getIconHeight(){
		return size.height;
	}
	public int getIconWidth(){
		return size.width;
	}
	public void paintIcon(Component c, Graphics g, int x, int y){
		// The source and destination rectangles are the same size, so the region is copied
		// unscaled; e.g. sourcePoint (16,0) with size 16x16 takes x 16 to 32.
		g.drawImage(image, x, y, x+getIconWidth(), y+getIconHeight(), sourcePoint.x, sourcePoint.y, sourcePoint.x+size.width, sourcePoint.y+size.height, null);
	}
}
