/*
 * Supplies the key for hashed lists by using each object as its own key, with null staying null.
 */
package dev.util;

public class DefaultHashedListStrategy implements HashedListStrategy {
   static final long serialVersionUID = 5934894844027842354L;

   public Object getKeyForObject(Object object) {
      return object != null ? object : null;
   }
}
