/*
 * Walks an IndexedList forwards and backwards as a read-only ListIterator. index sits between
 * elements: next returns the item at index and then increments it, while previous decrements first
 * and then returns. So calling next and then previous returns the same item twice. Bounds use the
 * size taken at construction, not the list's current size.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator2 extends FilterIteratorBase implements ListIterator {
   public int index;
   public final int size;
   public final IndexedList list;

   public IndexedListIterator2(IndexedList list, int index) {
      super(3);
      this.list = list;
      int size = list.size();
      // A start index equal to size is allowed and puts the cursor after the last item; below 0 or
      // above size is reported as out of bounds.
      if (index >= 0 && index <= size) {
         this.size = size;
         this.index = index;
      } else {
         ErrorReporter.throwIndexOutOfBounds(Logs.formatIndexMessage(index, size, "index"));
         throw null;
      }
   }

   public final Object getItem(int position) {
      return this.list.get(position);
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean hasNext() {
      return this.index < this.size;
   }

   @Override
   public final boolean hasPrevious() {
      return this.index > 0;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         return this.getItem(this.index++);
      } else {
         ErrorReporter.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final int nextIndex() {
      return this.index;
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         return this.getItem(--this.index);
      } else {
         ErrorReporter.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final int previousIndex() {
      return this.index - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
