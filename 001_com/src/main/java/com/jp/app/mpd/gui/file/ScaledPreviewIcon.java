/*
 * Wraps an icon and scales it down uniformly so it fits the preview's size at construction time,
 * and never scales it up. For example, a 400x200 icon in a 200x200 preview gives scale 200/400 =
 * 0.5, so it reports and paints at 200x100.
 */
package com.jp.app.mpd.gui.file;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;

/**
 * Scaled preview icon
 */
public class ScaledPreviewIcon implements Icon {
    protected Icon icon;
    protected float scale;
    final FilePreview preview;


    public ScaledPreviewIcon(FilePreview aPreview, Icon anIcon) {
	preview = aPreview;
	scale = 1f;

	icon = anIcon;
	// The scale stays 1 unless a dimension overflows. When both overflow, the smaller ratio wins
	// so that both fit.
	if (icon.getIconHeight() > preview.getHeight()) {
	    scale = (float) preview.getHeight() / icon.getIconHeight();
	}
	if (icon.getIconWidth() > preview.getWidth()) {
	    scale = Math.min(scale, (float) preview.getWidth() / icon.getIconWidth());
	}
    }

    public int getIconHeight() {
	return (int) (scale * icon.getIconHeight());
    }

    public int getIconWidth() {
	return (int) (scale * icon.getIconWidth());
    }

    public void paintIcon(Component aComponent, Graphics g, int x, int y) {
        if (icon != null) {
	    // Paints nothing unless the Graphics is a Graphics2D.
	    if (g instanceof Graphics2D) {
		Graphics2D g2 = (Graphics2D) g;
		Object oldAntialiasing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		Object oldRenderingQuality = g2.getRenderingHint(RenderingHints.KEY_RENDERING);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

		// Render
		AffineTransform oldTransform = g2.getTransform();
		g2.translate(x, y);
		g2.scale(scale, scale);
		icon.paintIcon(aComponent, g, 0, 0);
		// The transform and the antialiasing and rendering hints are restored, but the
		// interpolation hint stays set.
		g2.setTransform(oldTransform);

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasing);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, oldRenderingQuality);
	    }
	}
    }
}
