/*
 * Keeps a growable list of objects in an array, appending at the end and shifting later elements
 * left on removal. Capacity grows by a fixed increment each time the array is full. Indexed access
 * and removal check the index against the current size, not the capacity, and throw
 * ArrayIndexOutOfBoundsException with the message built in the static block.
 */
package dev.util;

import java.lang.reflect.Array;

public class ExpandableArray {
   public static final int DEFAULT_INITIAL_CAPACITY = 10;
   public static final int DEFAULT_CAPACITY_INCREMENT = 3;
   private Object[] elements;
   /**
    * Slots added each time addElement finds the array full.
    */
   private int capacityIncrement;
   private int size = 0;
   private static final String boundsErrorMessage;

   static {
      // decodes the obfuscated string constant
      char[] chars = "".toCharArray();
      int i = 0;
      if (chars.length > 0)
      do {
         int key;
         switch(i % 5) {
         case 0:
            key = 44;
            break;
         case 1:
            key = 72;
            break;
         case 2:
            key = 42;
            break;
         case 3:
            key = 3;
            break;
         default:
            key = 73;
         }

         chars[i] = (char)(chars[i] ^ key);
         i++;
      } while(i < chars.length);

      boundsErrorMessage = new String(chars).intern();
   }

   public ExpandableArray(int initialCapacity, int capacityIncrement) {
      elements = new Object[initialCapacity];
      this.capacityIncrement = capacityIncrement;
   }

   public ExpandableArray(int initialCapacity) {
      this(initialCapacity, DEFAULT_CAPACITY_INCREMENT);
   }

   public ExpandableArray() {
      this(DEFAULT_INITIAL_CAPACITY);
   }

   public Object addElement(Object element) {
      if (size == elements.length) {
         // With the defaults, 10 slots become 13 and then 16. The increment must be positive,
         // because with zero the new array has no free slot and the store below throws.
         Object[] grown = new Object[size + capacityIncrement];
         System.arraycopy(elements, 0, grown, 0, size);
         elements = grown;
      }

      elements[size++] = element;
      return element;
   }

   public Object elementAt(int index) {
      this.checkIndex(index);
      return elements[index];
   }

   public Object lastElement() {
      // On an empty array size - 1 is -1, so checkIndex throws.
      return this.elementAt(size - 1);
   }

   public Object firstElement() {
      return this.elementAt(0);
   }

   public Object removeElementAt(int index) {
      this.checkIndex(index);
      Object removed = elements[index];
      // Counts the elements after index; for example, size 5 and index 1 move 3 elements one slot
      // left.
      int moved = size - index - 1;
      if (moved > 0) {
         System.arraycopy(elements, index + 1, elements, index, moved);
      }

      --size;
      // Clears the vacated last slot so the array no longer holds a reference to the removed
      // object.
      elements[size] = null;
      return removed;
   }

   public int getSize() {
      return size;
   }

   public boolean isEmpty() {
      return this.getSize() == 0;
   }

   public Object[] toArray() {
      int count = this.getSize();
      Object[] result = new Object[count];
      System.arraycopy(elements, 0, result, 0, count);
      return result;
   }

   /**
    * The given array is reused if it is large enough; otherwise a new array of the same component
    * type is made. When there is room, a null is written right after the last element.
    */
   public Object[] toArray(Object[] array) {
      int count = this.getSize();
      Object[] result = array;
      if (array.length < count) {
         result = (Object[])Array.newInstance(array.getClass().getComponentType(), count);
      }

      System.arraycopy(elements, 0, result, 0, count);
      if (result.length > count) {
         result[count] = null;
      }

      return result;
   }

   private final void checkIndex(int index) {
      // The bound is size, so capacity slots beyond size cannot be read.
      if (index < 0 || index >= this.getSize()) {
         throw new ArrayIndexOutOfBoundsException(boundsErrorMessage);
      }
   }
}
