package dev.gui.insight;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * The list of insights shown in the insight popup below the caret. Up and
 * down move the selection, Enter or a double click commits it to the
 * {@link TextInsightConsumer}, Escape closes the popup.
 */
public class TextInsightPane extends InsightPopupComponentImpl {
  /** Shared flow switch of the insight classes; stays 0. */
  public static int controlFlag;

  /**
   * Set only by showInsights. A commit before the first show has no consumer to call.
   */
  protected TextInsightConsumer fTextInsightConsumer;
  protected String fSeparator;
  protected InsightModel fModel = new InsightModel();
  protected JList fList = new JList(fModel);
  protected InsightPopupController fController = new InsightPopupController(this);

  public TextInsightPane() {
    setLayout(new BorderLayout());
    add(new JScrollPane(fList), BorderLayout.CENTER);
    fList.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // Only a double click commits; a single click just moves the selection.
        if (e.getClickCount() == 2)
          acceptSelection();
      }
    });
  }

  public void setSeparator(String separator) {
    fSeparator = separator;
  }

  public void setItems(Collection items) {
    fModel.clear();
    // A null collection leaves the list empty.
    if (items != null)
      for (Iterator i = items.iterator(); i.hasNext();)
        fModel.addElement(i.next());
  }

  public InsightModel getModel() {
    return fModel;
  }

  /**
   * Both the field and the JList are switched, so getModel and setItems act on the list that is
   * shown.
   */
  public void setModel(InsightModel model) {
    fModel = model;
    fList.setModel(model);
  }

  /**
   * The selected items as text; when several are selected, each but the
   * last is followed by the separator.
   */
  public String[] getSelectedInsights() {
    Object[] values = fList.getSelectedValues();
    String[] result = new String[values.length];
    for (int i = 0; i < values.length; i++)
      result[i] = String.valueOf(values[i]) + ((i < values.length - 1 && fSeparator != null) ? fSeparator : "");
    return result;
  }

  /**
   * Shows the list below the point (above it when there is no room there).
   * @param hint the caret height
   */
  public void showInsights(Component component, TextInsightConsumer tic, Point point, int hint) {
    fTextInsightConsumer = tic;
    // Preselecting the first item lets Enter commit at once. With an empty list nothing is
    // selected, and the consumer gets an empty array.
    if (fModel.getSize() > 0)
      fList.setSelectedIndex(0);
    // Without a point, the list opens at the component's bottom-left corner.
    if (point == null)
      point = new Point(0, component.getHeight());
    fController.showAtWithOffset(component, point.x, point.y, -1, hint);
  }

  /** Hands the selection to the consumer. */
  protected void commitSelection() {
    fTextInsightConsumer.onInsightsSelected(getSelectedInsights());
  }

  protected void acceptSelection() {
    // The popup is hidden before the consumer runs, so the consumer acts with the popup already
    // closed.
    fController.hide();
    commitSelection();
  }

  /** Opens the URL in the browser. */
  protected void openUrl(URL url) throws IOException {
    try {
      Desktop.getDesktop().browse(url.toURI());
    } catch (URISyntaxException e) {
      // Wrapping the syntax error leaves callers with a single exception type to handle.
      throw new IOException(e);
    }
  }

  public void keyPressed(KeyEvent e) {
    int index = fList.getSelectedIndex();
    // Keys other than up, down and Enter are not consumed and reach the text component unchanged.
    switch (e.getKeyCode()) {
      case KeyEvent.VK_UP:
        index--;
        break;
      case KeyEvent.VK_DOWN:
        index++;
        break;
      case KeyEvent.VK_ENTER:
        e.consume();
        acceptSelection();
        return;
      default:
        return;
    }
    e.consume();
    // A move past either end is ignored, but the key is still consumed. With nothing selected,
    // down selects item 0 and up does nothing.
    if (index >= 0 && index < fModel.getSize()) {
      fList.setSelectedIndex(index);
      fList.ensureIndexIsVisible(index);
    }
  }

  /** <code>long</code> value indicating serial version */
  static final long serialVersionUID = 1L;
}
