/*
 * Pairs a key object with a TargetInfo and defines equality and hashing over both; the volatile
 * valid flag starts true and takes part in neither.
 */
package unnamed;

public final class KeyPair {
   public final Object key;
   public final TargetInfo target;
   public volatile boolean valid;

   public KeyPair(Object key, TargetInfo target) {
      this.key = key;
      this.target = target;
      this.valid = true;
   }

   @Override
   public final boolean equals(Object other) {
      boolean isPair = other instanceof KeyPair;
      boolean equal = false;
      if (isPair) {
         KeyPair pair = (KeyPair)other;
         // Keys compare by reference rather than equals(), so two equal but distinct key objects
         // make unequal pairs.
         if (this.key == pair.key && this.target.equals(pair.target)) {
            equal = true;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      int keyHash = this.key.hashCode();
      // Uses only the target's id rather than the whole target; a null key or a null id throws
      // NullPointerException here.
      return this.target.id.hashCode() + keyHash;
   }
}
