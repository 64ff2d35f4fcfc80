package dev.gui.table;

import java.util.Comparator;

public class BeanComparator implements Comparator
{
  final BeanTableModel model;

  /** Der Eigenschaftsname, nach dem sortiert wird. */
  protected String propertyName;

  /** Ob aufsteigend sortiert wird. */
  protected boolean ascending;

  /**
   * Erzeugt den Comparator.
   *
   * @param m BeanTableModel-Objekt.
   * @param sortPropertyName Der Eigenschaftsname, nach dem sortiert wird.
   * @param ascending boolean
   */
  public BeanComparator(BeanTableModel m, String sortPropertyName, boolean ascending)
  {
  	// Initialisierung
  	this.model = m;
  	
    this.propertyName = sortPropertyName;
    this.ascending = ascending;
  }


  /**
   * <p>
   * Vergleich zweier Einträge einer Liste.
   * </p>
   *
   * @param o1 Erster Eintrag.
   * @param o2 Zweiter Eintrag.
   * @return <code>-1</code>, wenn <code>o1 < o2</code>, <code>0</code>,
   *         wenn <code>o1 == o2</code>, bzw. <code>1</code>,
   *         wenn <code>o1 > o2</code> (bei absteigender Sortierung umgekehrt).
   */
  public int compare(Object o1, Object o2)
  {
    boolean cat = BeanTableModel.loopBreakEnabled;
  	
    // Hilfsvariablen
    int result = -1;

    // Objekte mit dem Wert der fraglichen Eigenschaft
    Object obj1 = model.fBeanPresentation.getPropertyValue(o1, propertyName);
    Object obj2 = model.fBeanPresentation.getPropertyValue(o2, propertyName);

    // Vergleich der Werte für Comparisons
    if ((obj1 instanceof Comparable) && (obj2 instanceof Comparable))
    {
      if (ascending) 
      {
        result = ((Comparable) obj1).compareTo(obj2);
        if (!cat) return result;
      }  
      
      result = ((Comparable) obj2).compareTo(obj1);
      if (!cat) return result;
    }

    // Vergleich der Werte für boolsche Parameter
    if ((obj1 instanceof Boolean) && (obj2 instanceof Boolean))
    {
      result = obj1.hashCode() - obj2.hashCode();

      if (ascending)
      {
        return result;
      }
      else
      {
        result = result * -1;
        if (!cat) return result;
      }
    }


    // Mindestens ein Objekt ist null
    if ((obj1 == null) || (obj2 == null))
    {
      result = obj1 == obj2 ? 0 : obj1 != null  ? 1 : -1;

      // Reversed for ascending order, so that null values come last
      if (ascending) result = result *= -1;   
    }

    return result;
  } // E N D - compare
 
}
