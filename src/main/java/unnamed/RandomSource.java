/*
 * Adapts a java.util.Random that subclasses supply to RandomBase, with each method calling
 * random().
 */
package unnamed;

import java.util.Random;

public abstract class RandomSource extends RandomBase {
   public RandomSource() {
      super(0);
   }

   @Override
   public final int nextBits(int bitCount) {
      // Keeps the top bitCount bits; -bitCount >> 31 is all ones for positive counts and zero for
      // 0. For example, 8 shifts by 24 to give 0..255, and 0 gives 0.
      return this.random().nextInt() >>> 32 - bitCount & -bitCount >> 31;
   }

   @Override
   public final int nextInt() {
      return this.random().nextInt();
   }

   public final int nextRandomInt(int bound) {
      return this.random().nextInt(bound);
   }

   public abstract Random random();

   public RandomSource(int i) {
      super(0);
   }
}
