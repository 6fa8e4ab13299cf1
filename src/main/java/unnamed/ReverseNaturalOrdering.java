/*
 * Orders Comparable values from largest to smallest as a serializable singleton. Reversing it
 * gives NaturalOrdering.INSTANCE.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseNaturalOrdering extends ChainableComparator implements Serializable {
   public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

   @Override
   public final int compare(Object left, Object right) {
      Comparable first = (Comparable) left;
      Comparable second = (Comparable) right;
      // A null left value throws NullPointerException before the identity shortcut is tried.
      first.getClass();
      // Swapping the operands reverses the order: compare(1, 2) returns 2.compareTo(1), which is
      // positive, so 1 sorts after 2.
      return first == second ? 0 : second.compareTo(first);
   }

   @Override
   public final ChainableComparator flipOrder() {
      return NaturalOrdering.INSTANCE;
   }

   /**
    * Deserialization returns the shared INSTANCE instead of a new copy.
    */
   private Object readResolve() {
      return INSTANCE;
   }

   @Override
   public final String toString() {
      return "Ordering.natural().reverse()";
   }

   public ReverseNaturalOrdering() {
      super(0);
   }
}
