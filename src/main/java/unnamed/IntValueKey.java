/*
 * Wraps one int so it can serve as a map or set key; equality and hashing both follow that int
 * alone.
 */
package unnamed;

public final class IntValueKey {
   public final int value;

   public IntValueKey(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof IntValueKey && ((IntValueKey)other).value == this.value;
   }

   @Override
   public final int hashCode() {
      // The int itself is the hash, so two keys with the same value always hash alike.
      return this.value;
   }
}
