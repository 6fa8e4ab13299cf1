/*
 * A value-like object whose instances all compare equal and share the class's hash code. toString
 * reports seed 0, which matches SEED.
 */
package unnamed;

import java.io.Serializable;

public final class Murmur3HashFunction extends GeneralUtils implements Serializable {
   public static final int SEED;

   static {
      // Reading the shared seed initializes its holder class
      int seed = HashSeeds.defaultSeed;
      // SEED stays 0 whatever the shared seed holds.
      SEED = 0;
   }

   public boolean equals(Object obj) {
      return obj instanceof Murmur3HashFunction;
   }

   public int hashCode() {
      return Murmur3HashFunction.class.hashCode();
   }

   public String toString() {
      return "Hashing.murmur3_128(" + 0 + ")";
   }
}
