package dev.gui.insight;

import dev.gui.ComponentAware;
import dev.gui.IconRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Icon;

/**
 * Icon painted only while its component has the focus; the component
 * is repainted whenever it gains or loses the focus.<p>
 */
public class FocusInsightIcon extends IconRenderer implements ComponentAware, FocusListener, Icon {
  public static final Color highlightColor = new Color(0, 0, 255, 192);

  public FocusInsightIcon() {
    super();
    // The icon listens to its own focus and not to the text component's, so focusGained and
    // focusLost here fire only for its own focus events.
    attachTo(this);
    // Sets the inherited inset to 24.
    this.inset = 24;
    // The renderer paints and measures this icon.
    this.icon = this;
  }

  public void attachTo(Component component) {
    component.addFocusListener(this);
  }

  public void detachFrom(Component component) {
    component.removeFocusListener(this);
  }

  public void focusGained(FocusEvent e) {
    e.getComponent().repaint();
  }

  public void focusLost(FocusEvent e) {
    e.getComponent().repaint();
  }

  public int getIconHeight() {
    return 16;
  }

  public int getIconWidth() {
    return 9;
  }

  public void paintIcon(Component component, Graphics g, int x, int y) {
    // Paints nothing when the component lacks focus; the repaints on focus change keep this in
    // sync.
    if (component.hasFocus()) {
      InsightIcons.focusIcon.paintIcon(component, g, x, y);
    }
  }
}
