/*
 * A Sequence whose iterator reads source according to kind, covering arrays, iterables, iterators,
 * builder blocks and char sequences.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public final class SequenceWrapper implements Sequence {
   public final int kind;
   public final Object source;

   public SequenceWrapper(int kind, Object source) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Iterator iterator() {
      int kind = this.kind;
      Object source = this.source;
      // kind must match the type of source, or the cast throws ClassCastException; kind 2 and
      // unlisted values wrap this object itself rather than source.
      switch (kind) {
         case 0:
            return ArrayIterators.of((Object[]) source);
         case 1:
            return ((Iterable) source).iterator();
         case 2:
            return new WrapperIterator(this);
         case 3:
            return IteratorBuilders.fromBlock((Function2) source);
         case 4:
            // Returns the same iterator on every call, so once it is exhausted later iterations
            // yield nothing.
            return (Iterator) source;
         case 5:
            return new TaggedIterator(0, source);
         case 6:
            return new CharSequenceIterator((CharSequence) source);
         default:
            return new FallbackIterator(this);
      }
   }
}
