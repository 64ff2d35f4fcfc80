package dev.gui;

/** 
 * <p> A text accessor is simply a class that knows how to get and set text from
 * a text component.  For user interface elements that use the Model View
 * Controller pattern for their models, text accessors provide a way to extract
 * the text component portion of the interface. </p>
 */
public interface TextAccessor
{
  /**
   * Returns the text from this accessor as a string.
   * @return  text as a string
   */
  public String getText();

  /**
   * Sets the text using the specified string.
   * @param  text   the text to set in this accessor
   */
  public void setText(String text);
}
