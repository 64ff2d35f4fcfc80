package dev.gui.insight;

import dev.BitUtils;
import dev.gui.PainterRegistry;

import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * TextInsightTrigger is a simple mouse and key trigger
 * watching a text component and delegating the operation to a
 * {@link InsightProvider} to display the list of valid
 * content.
 * <br>
 * Ctrl+Space or a Ctrl+click (or a click over the icon) requests
 * the default insights, Ctrl+Shift+Space the alternate ones;
 * selected insights are inserted at the caret.<p>
 * When the text component is a {@link PainterRegistry}, a
 * {@link FocusInsightIcon} is registered on it while a provider is set.<p> 
 */
public class TextInsightTrigger extends MouseAdapter implements KeyListener, TextInsightConsumer {
  protected JTextComponent textComponent;
  protected InsightProvider provider;
  protected boolean active = false;
  protected Class providerClass = InsightProvider.class;
  protected FocusInsightIcon icon;

  public TextInsightTrigger(JTextComponent component) {
    super();
    this.icon = new FocusInsightIcon();
    this.textComponent = component;
    this.textComponent.addMouseListener(this);
    this.textComponent.addKeyListener(this);
  }

  /**
   * Falls back to the full component height when the caret offset cannot be mapped to view
   * coordinates.
   */
  protected int getCaretHeight() {
    try {
      return this.textComponent.modelToView(this.textComponent.getCaretPosition()).height;
    } catch (BadLocationException e) {
      return this.textComponent.getHeight();
    }
  }

  /**
   * Returns the point just below the caret line; for example, a caret box at (40,10) with height
   * 15 gives (40,25). Returns null when the offset cannot be mapped, and the provider receives
   * that null.
   */
  protected Point getCaretLocation() {
    try {
      final Rectangle bounds = this.textComponent.modelToView(this.textComponent.getCaretPosition());
      final Point point = bounds.getLocation();
      point.y += bounds.height;
      return point;
    } catch (BadLocationException err) {
      return null;
    }
  }

  protected String[] getDefaultInsights() {
    return this.provider.showInsights(this.textComponent, this, getCaretLocation(), getCaretHeight());
  }

  protected String[] getAlternateInsights() {
    return this.provider.computeInsights(this.textComponent, this, getCaretLocation(), getCaretHeight());
  }

  /**
   * Inserts the specified items into the current caret position
   * @param items
   */
  protected void insertItems(String[] items) {
    // Items are concatenated with no separator; when controlFlag is nonzero only the first item is
    // inserted. Replacing the selection overwrites any selected text.
    if (items != null) {
      final StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < items.length; i++) {
        buffer.append(items[i]);
        if (TextInsightPane.controlFlag != 0)
          break;
      }// for(int i=0; i<items.length; i++)

      this.textComponent.replaceSelection(buffer.toString());
    }// if(items != null)
  }

  /**
   * Called when the user presses the default-activation key
   * @param items
   */
  public void onInsightsSelected(String[] items) {
    if (items != null)
      insertItems(items);
  }

  /**
   * Called when the user presses the alternate-activation key
   * for the component.
   * @param items
   */
  public void onAlternateInsightsSelected(String[] items) {
    if (items != null)
      insertItems(items);
  }

  public InsightProvider getProvider() {
    return provider;
  }

  /**
   * Sets a new insight provider for this adapter.
   * @param provider new insight
   */
  public void setProvider(InsightProvider provider) {
    // The icon painter is removed before the provider is swapped, so it is never registered twice.
    if ((this.provider != null) && (this.textComponent instanceof PainterRegistry))
      ((PainterRegistry) this.textComponent).removePainter(this.icon);

    this.provider = provider;
    if ((this.provider != null) && (this.textComponent instanceof PainterRegistry))
      ((PainterRegistry) this.textComponent).addPainter(this.icon);
  }

  /**
   * Invoked when the mouse button has been clicked (pressed
   * and released).
   */
  public void mouseClicked(MouseEvent e) {
    // Ctrl+click anywhere, or a plain click on the icon area, triggers the default insights.
    if ((this.provider != null) && (BitUtils.hasBits(e.getModifiers(), MouseEvent.CTRL_MASK) || isOverIcon(e))) {
      e.consume();
      insertItems(getDefaultInsights());
    }// if(provider != null)
  }

  protected boolean isOverIcon(MouseEvent e) {
    // Measures with the component's current Graphics, which can be null before the component is
    // displayed.
    return this.icon.getContentBounds(this.textComponent.getGraphics(), this.textComponent).contains(e.getPoint());
  }

  /**
   * Invoked when a key has been released.
   */
  public void keyReleased(KeyEvent e) {
    // Runs on key release. Exact modifier equality picks the branch, so Ctrl+Alt+Space reaches
    // neither.
    if ((this.provider != null) && (e.getKeyCode() == KeyEvent.VK_SPACE) && BitUtils.hasBits(e.getModifiers(), KeyEvent.CTRL_MASK)) {
      e.consume();
      if (e.getModifiers() == (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK)) {
        insertItems(getAlternateInsights());

        // Normally stops here, so Ctrl+Shift+Space never falls through to the default branch.
        if (TextInsightPane.controlFlag == 0)
          return;
      }

      if (e.getModifiers() == KeyEvent.CTRL_MASK) {
        insertItems(getDefaultInsights());
      }
    }// if(provider != null)
  }

  /**
   * Invoked when a key has been pressed.
   */
  public void keyPressed(KeyEvent e) {
    // not used
  }

  /**
   * Invoked when a key has been typed.
   */
  public void keyTyped(KeyEvent e) {
    // not used
  }

  public boolean isActive() {
    return active;
  }

  /**
   * Only an actual state change acts. Activating attaches the provider and, with controlFlag at
   * zero, returns; deactivating always detaches.
   */
  public void setActive(boolean active) {
    if (this.active != active) {
      this.active = active;
      if (this.active) {
        attachProvider();

        if (TextInsightPane.controlFlag == 0)
          return;
      }
      detachProvider();
    }// if(this.active != active)
  }

  public Class getProviderClass() {
    return providerClass;
  }

  public void setProviderClass(Class providerClass) {
    this.providerClass = providerClass;
  }

  /**
   * This function walks up the hierarchy of the text component
   * given to the constructor.<br>
   * It will lookup any parent for an object that would
   * implement the requested {@link InsightProvider}
   * type (InsightProvider by default), or that holds such
   * a provider, and attaches it.<p>
   */
  public void attachProvider() {
    // Searches only while active. The nearest ancestor wins, whether it is a provider of
    // providerClass or a holder whose provider matches. Ending with no match sets a null provider,
    // which unregisters the icon.
    if (isActive()) {
      InsightProvider provider = null;
      Container parent = this.textComponent.getParent();
      while ((provider == null) && (parent != null)) {
        if (providerClass.isAssignableFrom(parent.getClass())) {
          provider = (InsightProvider) parent;
        }

        if ((provider == null || TextInsightPane.controlFlag != 0) && InsightProviderHolder.class.isAssignableFrom(parent.getClass())) {
          // A holder whose getProvider() is still null is passed over.
          if (providerClass.isInstance(((InsightProviderHolder) parent).getProvider()))
            provider = ((InsightProviderHolder) parent).getProvider();
        }

        parent = parent.getParent();

        if (TextInsightPane.controlFlag != 0)
          break;
      }// while((provider == null) && (parent != null))

      setProvider(provider);
    }// if(isActive())
  }

  /**
   * Detaches the current provider.
   */
  public void detachProvider() {
    setProvider(null);
  }
}
