package dev.gui.insight;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icons of the insight support.
 */
public class InsightIcons {
  /** Small arrow that marks a field offering insights (9 x 16). */
  public static Icon focusIcon = new Icon() {
    public int getIconWidth() {
      return 9;
    }

    public int getIconHeight() {
      return 16;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      g.setColor(FocusInsightIcon.highlightColor);
      // A downward triangle 8 px wide and 5 px tall (y+6 to y+11), centred in the 16 px height.
      g.fillPolygon(new int[] {x, x + 8, x + 4}, new int[] {y + 6, y + 6, y + 11}, 3);
    }
  };
}
