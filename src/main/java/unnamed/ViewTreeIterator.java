/*
 * Read-only iterator with two modes fixed at construction. Mode 0 maps each element of a
 * MappedSequence's base through its transformer. Mode 1 walks a view hierarchy depth-first, parent
 * before children, keeping a stack of paused iterators in source. remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class ViewTreeIterator implements Iterator, KotlinIterator {
   public final int mode;
   public final Object source;
   public Iterator iterator;

   @Override
   public final boolean hasNext() {
      // Every mode asks the current iterator. In mode 1, next leaves it on a level with items
      // remaining whenever any remain.
      switch(this.mode) {
      case 0:
         return this.iterator.hasNext();
      case 1:
         return this.iterator.hasNext();
      default:
         return this.iterator.hasNext();
      }
   }

   @Override
   public final Object next() {
      switch(this.mode) {
      case 0:
         return ((MappedSequence)this.source).transformer.invoke(this.iterator.next());
      case 1:
         Object value = this.iterator.next();
         ArrayList iterators = (ArrayList)this.source;
         View view = (View)value;
         Iterator children = null;
         ViewGroup level;
         if(view instanceof ViewGroup) {
            level = (ViewGroup)view;
         } else {
            level = null;
         }
         if(level != null) {
            children = new ChildIterator(level);
         }

         // Descend into the child views, or climb back up once this level is exhausted
         if(children != null && children.hasNext()) {
            // The parent-level iterator is saved before descending, so the walk can resume with
            // the next sibling.
            iterators.add(this.iterator);
            this.iterator = children;
         } else {
            // E.g. with children A (holding A1 and A2) then B: next gives A and pushes; then A1;
            // A2 exhausts A's level, so the root iterator is restored; then B; the stack is then
            // empty and hasNext is false.
            while(!this.iterator.hasNext() && !iterators.isEmpty()) {
               this.iterator = (Iterator)CollectionsKt.T(iterators);
               ListUtils.removeLast(iterators);
            }
         }

         return value;
      default:
         return null;
      }
   }

   @Override
   public final void remove() {
      switch(this.mode) {
      case 0:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      case 1:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      default:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }

   public ViewTreeIterator(MappedSequence sequence) {
      this.mode = 0;
      this.source = sequence;
      this.iterator = sequence.base.iterator();
   }

   public ViewTreeIterator(ChildIterator root) {
      this.mode = 1;
      this.source = new ArrayList();
      this.iterator = root;
   }

}
