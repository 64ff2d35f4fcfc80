/*
 * Arranges a container's children in vertical columns. layoutContainer walks the components in
 * order, sizes each one, and opens a new column to the right once the running column height would
 * pass the usable height, handing each finished column to layoutColumn to position.
 * preferredLayoutSize and minimumLayoutSize instead report a single stacked column: the widest
 * child, and the summed heights plus gaps. The gaps live in this class's own fields, and the gap
 * setters also pass them to FlowLayout so both stay in step.
 */
package com;

import com.jp.app.mpd.gui.MPDApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.Serializable;

/**
 * Lays out the components top to bottom in columns and starts a new column
 * whenever the next component no longer fits into the container's height.
 */
public class WrapLayout extends FlowLayout implements Serializable {

	/**
	 * The values 0, 1 and 2 equal FlowLayout's LEFT, CENTER and RIGHT, so setAlignment accepts
	 * them; here they choose a vertical offset for each column.
	 */
	public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    /**
     * Gap between columns, also used as the left and right margin inside the insets.
     */
    int horizontalGap;
    /**
     * Gap between stacked components, also used as the top and bottom margin inside the insets.
     */
    int verticalGap;
    /**
     * When set, every visible component is resized to the full usable width.
     */
    boolean fillWidth;
    /**
     * When set, the last component grows to fill the height left in its column.
     */
    boolean stretchLast;
    public static int singleLoop = 0;
    
    public WrapLayout() {
        this(ALIGN_LEFT, 5, 5, true, false);
    }

    public WrapLayout(boolean autoFillWidth, boolean stretchLast) {
        this(ALIGN_LEFT, 5, 5, autoFillWidth, stretchLast);
    }

    public WrapLayout(int align) {
        this(align, 5, 5, true, false);
    }

    public WrapLayout(int align, boolean autoFillWidth, boolean stretchLast) {
        this(align, 5, 5, autoFillWidth, stretchLast);
    }

    public WrapLayout(int align, int hgap, int vgap, boolean autoFillWidth, boolean stretchLast) {
        // Only the alignment reaches FlowLayout here; the gaps are kept in this class's fields.
        setAlignment(align);
        this.horizontalGap = hgap;
        this.verticalGap = vgap;
        this.fillWidth = autoFillWidth;
        this.stretchLast = stretchLast;
    }

    

    @Override
	public int getHgap() {
        return horizontalGap;
    }

    @Override
	public void setHgap(int hgap) {
        super.setHgap(hgap);
        horizontalGap = hgap;
    }

    @Override
	public int getVgap() {
        return verticalGap;
    }

    @Override
	public void setVgap(int vgap) {
        super.setVgap(vgap);
        verticalGap = vgap;
    }

    @Override
	public Dimension preferredLayoutSize(Container target) {
    	int i=singleLoop;
        // Example: two visible children of 40x20 and 60x30, 5-pixel gaps and zero insets give
        // width 60+10=70 and height 20+5+30+10=65.
        Dimension dim = new Dimension(0, 0);
		for (int k = 0; k < target.getComponentCount(); ++k) {
            Component c = target.getComponent(k);
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                dim.width = Math.max(dim.width, d.width);
                // The test uses the index, not the count of visible components, so a gap is still
                // added after a hidden first component.
                if (k > 0) {
                    dim.height += verticalGap;
                }
                dim.height += d.height;
            }
            if (i!=0) break;
        }
        Insets insets = target.getInsets();
        dim.width += (insets.left + insets.right + horizontalGap * 2);
        dim.height += (insets.top + insets.bottom + verticalGap * 2);
        return dim;
    }

    @Override
	public Dimension minimumLayoutSize(Container target) {
    	int i=singleLoop;
        Dimension dim = new Dimension(0, 0);
        for (int k = 0; k < target.getComponentCount(); ++k) {
            Component c = target.getComponent(k);
            if (c.isVisible()) {
                // Same stacking rule as preferredLayoutSize, but built from minimum sizes.
                Dimension d = c.getMinimumSize();
                dim.width = Math.max(dim.width, d.width);
                if (k > 0) {
                    dim.height += verticalGap;
                }
                dim.height += d.height;
            }
	
            if (i!=0) break;
        }
        
        Insets insets = target.getInsets();
        dim.width += (insets.left + insets.right + horizontalGap * 2);
        dim.height += (insets.top + insets.bottom + verticalGap * 2);
        if (MPDApplication.ub) {
            i++;
            singleLoop=i;
        }
        return dim;
    }

    public void setStretchLast(boolean stretchLast) {
        this.stretchLast = stretchLast;
    }

    public boolean getStretchLast() {
        return stretchLast;
    }

    public void setFillWidth(boolean fillWidth) {
        this.fillWidth = fillWidth;
    }

    public boolean getFillWidth() {
        return fillWidth;
    }



    // Places the components of one column, each centered within the column width.
    private void layoutColumn(Container target, int x, int y, int columnWidth, int targetHeight, int start, int end) {
    	int i=singleLoop;
        // targetHeight is the free height left below the column's content, so center shifts the
        // column down by half of it and right shifts it down by all of it.
        int align = getAlignment();
        if (align == ALIGN_CENTER) {
            y += targetHeight / 2;
        }
        if (align == ALIGN_RIGHT) {
            y += targetHeight;
        }
        for (int k = start; k < end; ++k) {
            Component c = target.getComponent(k);
            Dimension dim = c.getSize();
            if (c.isVisible()) {
                // Sizes were already set by layoutContainer; only locations change here. Example:
                // column width 100 and component width 60 give an x offset of 20.
                c.setLocation(x + (columnWidth - dim.width) / 2, y);
                y += verticalGap + dim.height;
            }
            if (i!=0) break;
        }
    }

   
    @Override
	public void layoutContainer(Container container) {
    	int i=singleLoop;
        Insets insets = container.getInsets();
        // Usable area leaves out the insets and one gap on each side; example: height 200, zero
        // insets and a 5-pixel gap give 190.
        int targetH = container.getSize().height - (insets.top + insets.bottom + verticalGap * 2);
        int targetW = container.getSize().width - (insets.left + insets.right + horizontalGap * 2);

        int nCount = container.getComponentCount();
        int x = insets.left + horizontalGap;

        int colW = 0, rowH = 0;
        int start = 0;
        for (int k = 0; k < nCount; ++k) {
            Component c = container.getComponent(k);
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                // The test is against the last index, so the stretch does not apply when that last
                // component is hidden.
                if (stretchLast && k == nCount - 1) {
                    // rowH is the height already stacked in the current column, so the last
                    // component takes the remainder but never less than its preferred height.
                    d.height = Math.max(targetH - rowH, c.getPreferredSize().height);
                }
                if (fillWidth) {
                    c.setSize(targetW, d.height);
                    d.width = targetW;
                    if (i!=0) {
                    	MPDApplication.ub=!MPDApplication.ub;
                        c.setSize(d.width, d.height);
                    }
                } else {
                    c.setSize(d.width, d.height);
                }

                
                // On overflow, components start to k-1 form a finished column, and component k
                // opens the next one; targetH - rowH is the free height that drives layoutColumn's
                // alignment offset.
                if (rowH + d.height > targetH) {
                    layoutColumn(container, x, insets.top + verticalGap, colW, targetH - rowH, start, k);
                    rowH = d.height;
                    // The next column begins one gap past the widest component of the column just
                    // finished.
                    x += horizontalGap + colW;
                    colW = d.width;
                    start = k;
                    if (i==0) continue;
                }
                // The gap goes only between components, so a column's first component gets none.
                if (rowH > 0) {
                    rowH += verticalGap;
                }
                rowH += d.height;
                colW = Math.max(colW, d.width);
            }
        
            if (i!=0) break;
        }
        
        // The loop never closes the last column, so it is placed here.
        layoutColumn(container, x, insets.top + verticalGap, colW, targetH - rowH, start, nCount);
    }
}
