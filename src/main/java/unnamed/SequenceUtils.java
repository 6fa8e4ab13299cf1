/*
 * Factory helpers that build lazy sequences from an iterator, from a supplier function, or from a
 * seed with a step function, or that flatten another sequence.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public class SequenceUtils extends UtilityBase {
   public SequenceUtils() {
      super(0);
   }

   /**
    * An iterator can be walked only once, so it is wrapped in a SingleUseSequence.
    */
   public static SingleUseSequence fromIterator(Iterator iterator) {
      SequenceWrapper wrapper = new SequenceWrapper(4, iterator);
      return new SingleUseSequence(wrapper);
   }

   public static final FlattenSequence flattenSequence(Sequence sequence) {
      RoomQueryDispatcher2 iteratorFunction = new RoomQueryDispatcher2(28);
      // A sequence that is already mapped is flattened from its source and transformer directly,
      // which avoids stacking a second mapping layer.
      if (sequence instanceof MappedSequence) {
         MappedSequence mapped = (MappedSequence) sequence;
         return new FlattenSequence(mapped.source, mapped.transformer, iteratorFunction);
      }

      return new FlattenSequence(sequence, new ClasspathFilter(26), iteratorFunction);
   }

   public static SingleUseSequence fromSupplier(Function0 function) {
      TransformSequence sequence = new TransformSequence(new SwitchedFunction1(9, function), function);
      return new SingleUseSequence(sequence);
   }

   public static Sequence generateSequenceOrEmpty(Object seed, Function1 function) {
      // A null seed gives an empty sequence rather than a sequence started from null.
      if (seed == null) {
         return kotlin.sequences.SequencesKt.emptySequence();
      }

      return new TransformSequence(function, new CaseDispatchFunction0(6, seed));
   }

   public SequenceUtils(int ignored) {
      super(0);
   }
}
