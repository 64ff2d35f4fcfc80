/*
 * Tool tip UI that shows its text as several lines, split at line breaks. getPreferredSize splits
 * the tip text, measures the widest line and caches the lines. paint then draws those cached
 * lines, so painting depends on a size query having run for the current text.
 */
package dev.gui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.MetalToolTipUI;

public class MultiLineToolTipUI extends MetalToolTipUI {

    /**
     * Set by getPreferredSize; when the text has no lines it is null and paint draws only the
     * background.
     */
    private String[] lines;
    private int maxWidth = 0;
    
    @Override
    public void paint(Graphics g, JComponent c) {
        FontMetrics metrics = c.getFontMetrics(g.getFont());
        int fmAscent = metrics.getAscent();
        int fmHeight = metrics.getHeight();
        Dimension size = c.getSize();
        
        g.setColor(c.getBackground());
        g.fillRect(0, 0, size.width, size.height);
        
        g.setColor(c.getForeground());
        if (lines != null) {
            for (int i = 0; 
                i < lines.length; 
                i++) {
                
                // Text starts 3 pixels in, after a 2-pixel top margin, and each baseline sits one
                // font height below the previous one.
                g.drawString(lines[i], 3, 2 + fmAscent + fmHeight * i);
            }
        }
    }
    
    @Override
    public Dimension getPreferredSize(JComponent c) {
        FontMetrics metrics = c.getFontMetrics(c.getFont());
        String tipText = ((JToolTip) c).getTipText();
        if (tipText == null) {
            tipText = ""; 
        }
        BufferedReader read = new BufferedReader(new StringReader(tipText));
        String nextLine;
        int width = 0;
        List<String> tempLines = new ArrayList<String>();
        try {
            // readLine splits on \n, \r or \r\n and drops the terminators.
            while ((nextLine = read.readLine()) != null) {
                int lineWidth = SwingUtilities.computeStringWidth(metrics, nextLine);
                width = width < lineWidth ? lineWidth : width;
                tempLines.add(nextLine);
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        
        int linesSize = tempLines.size();
        // Empty or null text still reserves the height of one line.
        if (linesSize < 1) {
            lines = null;
            linesSize = 1;
        }
        else {
            lines = new String[linesSize];
            int index = 0;
            for (String line : tempLines) {
                lines[index++] = line;
            }
        }
        int height = metrics.getHeight() * linesSize;
        maxWidth = width;
        // Adds 3 pixels on each side and 2 above and below; for example, three lines with the
        // widest at 120 and a font height of 15 give 126 by 49.
        return new Dimension(width + 6, height + 4);
    }
}
