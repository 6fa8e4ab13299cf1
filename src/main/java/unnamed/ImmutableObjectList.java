/*
 * Immutable list backed by an object array, where only the first length slots count as elements.
 * internalArray hands out the array itself with offset zero, and isPartialView reports false, so
 * callers read the same storage rather than a copy.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends BaseImmutableList {
   public final transient Object[] elements;
   public final transient int length;
   /**
    * Shared empty instance with length zero.
    */
   public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);

   public ImmutableObjectList(int length, Object[] elements) {
      this.elements = elements;
      this.length = length;
   }

   @Override
   public final int copyIntoArray(Object[] dest) {
      Object[] elements = this.elements;
      int length = this.length;
      // Copies the first length elements into dest starting at index 0; dest must have room for
      // them, or arraycopy throws.
      System.arraycopy(elements, 0, dest, 0, length);
      return this.length;
   }

   @Override
   public final int count() {
      return this.length;
   }

   @Override
   public final Object get(int index) {
      // Rejects indices outside 0 to length minus 1 before reading the array; a null slot makes
      // requireNonNull throw.
      ComposeUtils.checkIndex(index, this.length);
      Object element = this.elements[index];
      Objects.requireNonNull(element);
      return element;
   }

   @Override
   public final int getOffset() {
      return 0;
   }

   @Override
   public final boolean isPartialView() {
      return false;
   }

   @Override
   public final Object[] internalArray() {
      return this.elements;
   }

   @Override
   public final int size() {
      return this.length;
   }
}
