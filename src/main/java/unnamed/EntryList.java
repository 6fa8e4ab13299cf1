/*
 * An unmodifiable random-access list over a ListEntry array, with an int array stored beside it.
 * contains, indexOf and lastIndexOf answer at once for values that are not ListEntry and pass the
 * rest to ReadOnlyList.
 */
package unnamed;

import java.util.RandomAccess;

public final class EntryList extends ReadOnlyList implements RandomAccess {
   public static final int NO_FLAGS;
   public final ListEntry[] elements;
   public final int[] indices;

   static {
      NO_FLAGS = 0;
   }

   public EntryList(ListEntry[] elements, int[] indices) {
      super(0);
      this.elements = elements;
      this.indices = indices;
   }

   /**
    * The size comes from elements alone; indices is not consulted.
    */
   public final int getSize() {
      return this.elements.length;
   }

   public final boolean contains(Object value) {
      return value instanceof ListEntry ? super.contains((ListEntry)value) : false;
   }

   /**
    * An index out of range throws ArrayIndexOutOfBoundsException from the array access.
    */
   public final Object get(int index) {
      return this.elements[index];
   }

   /**
    * null or any other type returns -1 without a search.
    */
   public final int indexOf(Object value) {
      return value instanceof ListEntry ? super.indexOf((ListEntry)value) : -1;
   }

   public final int lastIndexOf(Object value) {
      return value instanceof ListEntry ? super.lastIndexOf((ListEntry)value) : -1;
   }
}
