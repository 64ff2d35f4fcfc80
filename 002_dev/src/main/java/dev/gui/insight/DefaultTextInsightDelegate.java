package dev.gui.insight;

import dev.util.StringUtils;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Point;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collection;

import lombok.SneakyThrows;

/**
 * Simple concrete implementation of {@link InsightProvider} that
 * can be used to build more elaborate providers or used by itself to
 * display a predefined list of elements.
 * <br>
 * To build a simple <code>InsightProvider</code> with a list of items,
 * just instanciate a new instance of this class:<p>
 * <pre><code>
 * 	JLabel label = new JLabel("Lorem ipsum");
 * 	label.setIcon(
 * 		new ImageIcon("...")
 * 		);
 * 	InsightProvider insight = new DefaultTextInsightDelegate(
 * 			label, Arrays.asList(new Object[] {
 * 					new ImageIcon("..."),
 * 					"Properties",
 * 					"Xyz"
 * 				}), ":");
 * 	TextInsightTrigger insTrigger = new TextInsightTrigger(textPane);
 * 	insTrigger.setProvider(insight);
 * </code></pre>
 * <br>
 * To create a dynamic provider that will return a tag list
 * depending on the current context, you can derive from this
 * class and override {@link #showInsights(Component, TextInsightConsumer, Point, int)}.
 */
public class DefaultTextInsightDelegate implements InsightProvider {
  protected Component component;
  protected Collection items;
  protected String separator;
  protected TextInsightPane pane;

  /**
   * Simple constructor that will always insert a simple ':' separator
   * @param component
   * @param items: items to display
   */
  public DefaultTextInsightDelegate(Component component, Collection items) {
    this(component, items, null);
  }

  /**
   * Constructor for a basic InsightProvider to provide a list of items
   * @param component associated Component
   * @param items: List, Set or any <b>java.util.Collection</b>
   * @param separator separator used when inserting the selected item,
   * ':' when null or empty.
   */
  public DefaultTextInsightDelegate(Component component, Collection items, String separator) {
    super();
    this.component = component;
    this.items = items;
    // Null and the empty string both fall back to ':', so getSeparator() never returns null or
    // empty.
    this.separator = (separator == null) || (separator.length() <= 0) ? ":" : separator;//$NON-NLS-1$
  }

  public String getSeparator() {
    return separator;
  }

  public Collection getItems() {
    return items;
  }

  public void setItems(Collection c) {
    this.items = c;

    // The pane is created lazily; before getPane() runs only the field changes, and getPane() then
    // hands it the current items.
    if (pane != null)
      pane.setItems(items);
  }

  /**
   * you can override this method to do something else with the
   * url that might be associated with the new document.<p>
   * By default, it opens the url in the browser, as the pane itself would.
   * @param url url that contain the content to fetch
   * @throws IOException 
   */
  protected void loadUrl(URL url) throws IOException {
    try {
      Desktop.getDesktop().browse(url.toURI());
    } catch (URISyntaxException e) {
      throw new IOException(e);
    }
  }

  /**
   * Created on first use and reused afterwards; separator and items are copied in once, so a later
   * separator change would not reach an existing pane.
   */
  @SneakyThrows
  public TextInsightPane getPane() {
    if (pane == null) {
      pane = new TextInsightPane() {
        /** <code>long</code> value indicating serial version */
        static final long serialVersionUID = -4480523739374519668L;

        // Selections go through pushToConsumer, so overriding that method changes what every pane
        // selection inserts.
        protected void commitSelection() {
          // push the current selection to the consumer
          pushToConsumer(fTextInsightConsumer, getSelectedInsights());
        }

        // Routes URL loading back through loadUrl so subclasses can intercept it.
        protected void openUrl(URL url) throws IOException {
          loadUrl(url);
        }
      };
      pane.setSeparator(getSeparator());
      pane.setItems(getItems());
    }

    return pane;
  }

  public InsightModel getModel() {
    return getPane().getModel();
  }

  public void setModel(InsightModel model) {
    getPane().setModel(model);
  }

  /**
   * Items pass through StringUtils.toMacro before the consumer sees them; tic must not be null.
   */
  protected void pushToConsumer(TextInsightConsumer tic, String[] items) {
    tic.onInsightsSelected(StringUtils.toMacro(items));
  }

  /**
   * Returns null on purpose: the trigger inserts nothing now, and the pane later pushes the
   * selection through the consumer callback.
   */
  public String[] showInsights(Component component, TextInsightConsumer tic, Point point, int hint) {
    getPane().showInsights(component, tic, point, hint);

    // when done, always return null and let the 
    // TextInsightPane decide when to push to consumer
    return null;
  }

  /**
   * Alternate insights are empty by default; a null return makes the trigger insert nothing.
   */
  public String[] computeInsights(Component component, TextInsightConsumer tic, Point point, int hint) {
    return null;
  }
}
