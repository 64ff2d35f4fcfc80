/*
 * Walks an array from front to back as an Enumeration and treats a null array as empty.
 */
package dev.util;

import java.util.Enumeration;

public class EnumerationArray implements Enumeration {
   private Object[] elements = null;
   private int index = 0;

   public EnumerationArray(Object[] elements) {
      this.elements = elements;
   }

   public boolean hasMoreElements() {
      return elements == null ? false : index < elements.length;
   }

   public Object nextElement() {
      // Calling past the end throws ArrayIndexOutOfBoundsException.
      return elements[index++];
   }
}
