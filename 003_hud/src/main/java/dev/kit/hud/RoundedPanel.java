/*
 * Transparent BorderLayout panel that paints a rounded rectangle of its background colour with a
 * light grey outline. The shape extends 11 pixels past the left edge when the host's side is Left,
 * and past the right edge otherwise. The corners on that side fall outside the bounds, so that
 * edge looks square. Content gets 10 pixels of padding.
 */
package dev.kit.hud;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class RoundedPanel extends JPanel {
   final HudHost owner;

   public RoundedPanel(HudHost host) {
      super(new BorderLayout());
      this.owner = host;
      // The outer border's -11 on the host's side outweighs the inner 10, so children on that side
      // sit 1 pixel past the panel edge.
      this.setBorder(new CompoundBorder(new EmptyBorder(0, host.getSide() == Side.Left ? -11 : 0, 0, host.getSide() == Side.Left ? 0 : -11), new EmptyBorder(10, 10, 10, 10)));
   }

   @Override
   public boolean isOpaque() {
      // Returning false makes Swing paint what lies behind first, since the rounded corners leave
      // parts of the bounds uncovered.
      return false;
   }

   @Override
   protected void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D)g;
      // The hints are saved here and restored after painting, so later painting on the same
      // Graphics keeps its own settings.
      Object oldAA = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
      Object oldRR = g2.getRenderingHint(RenderingHints.KEY_RENDERING);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
      Insets insets = new Insets(0, this.owner.getSide() == Side.Left ? -11 : 0, 0, this.owner.getSide() == Side.Left ? 0 : -11);
      int round = 10;
      g2.setColor(this.getBackground());
      // An arc diameter of 20 gives a 10-pixel corner radius, smaller than the 11-pixel overhang,
      // so no curve shows on the host's side. The outline is one pixel narrower and shorter than
      // the fill, so its right and bottom strokes stay inside it.
      g2.fillRoundRect(insets.left, insets.top, this.getWidth() - insets.left - insets.right, this.getHeight() - insets.top - insets.bottom, round * 2, round * 2);
      g2.setColor(Color.LIGHT_GRAY);
      g2.drawRoundRect(insets.left, insets.top, this.getWidth() - insets.left - insets.right - 1, this.getHeight() - insets.top - insets.bottom - 1, round * 2, round * 2);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAA);
      g2.setRenderingHint(RenderingHints.KEY_RENDERING, oldRR);
      if (TransparentPane.sharedCounter != 0) {
         HUDOptions.branchFlag++;
      }

   }
}
