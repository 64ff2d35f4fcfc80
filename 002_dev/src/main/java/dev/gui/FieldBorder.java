/*
 * Draws a text-field edge: a rectangle in one UIManager color, then a second color along the
 * bottom row and right column, which is why the insets are 1 at top and left but 2 at bottom and
 * right. The color keys come from a static array built once when the class loads.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Specifies the type of edge that a text field component will exhibit.
 */
public class FieldBorder extends AbstractBorder
{
  /**
   * Paints a rectangle in one UI color with a second UI color along the bottom and right.
   */
  public void paintBorder(Component c,
			    Graphics g,
			    int x,
			    int y,
			    int width,
			    int height)
  {
    // Translating lets the drawing use coordinates relative to the border's origin; the reverse
    // translate at the end restores the caller's Graphics.
    g.translate(x, y);

    g.setColor(UIManager.getColor(encodedStrings[1]));
    // The rectangle covers x 0 to width-2; for a width of 100 that is columns 0 to 98, which
    // leaves column 99 for the second color.
    g.drawRect(0, 0, width - 2, height - 2);

    g.setColor(UIManager.getColor(encodedStrings[0]));
    g.drawLine(1, height - 1, width - 1, height - 1);
    g.drawLine(width - 1, 1, width - 1, height - 1);

    g.translate(-x, -y);
  }


  @Override
  public java.awt.Insets getBorderInsets(Component c)
  {
    // A new Insets is made on each call, so callers may change the result.
    return getBorderInsets(c, new java.awt.Insets(0, 0, 0, 0));
  }


  @Override
  public java.awt.Insets getBorderInsets(Component c,
					 java.awt.Insets i)
  {
    i.top = 1;
    i.left = 1;
    i.bottom = 2;
    i.right = 2;
    return i;
  }


  private static final String[] encodedStrings;
  static
  {
    String src[] = new String[2];
    char orig[];
    char arr[];
    orig = "".toCharArray();
    arr=orig;
    // Each character is XORed with a key chosen by its position mod 5; both entries use the same
    // key cycle.
    for (int i= 0, len= (arr.length); i<len; ++i)
    {
      int k;
      switch (i%5)
      {
        case 0: k = 84; break;
        case 1: k = 61; break;
        case 2: k = 86; break;
        case 3: k = 1; break;
        default: k = 84; break;
      }
      arr[i]=(char)(arr[i]^k);
    }
    src[0] = new String(arr).intern();
    orig = "".toCharArray();
    arr=orig;
    for (int i= 0, len= (arr.length); i<len; ++i)
    {
      int k;
      switch (i%5)
      {
        case 0: k = 84; break;
        case 1: k = 61; break;
        case 2: k = 86; break;
        case 3: k = 1; break;
        default: k = 84; break;
      }
      arr[i]=(char)(arr[i]^k);
    }
    src[1] = new String(arr).intern();
    encodedStrings = src;
  }
} // end class
