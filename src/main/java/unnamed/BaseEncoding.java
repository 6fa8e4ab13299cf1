/*
 * Describes a character encoding through its alphabet. The constructor derives bits per character,
 * chunk sizes in bytes and in characters, and a bit mask from the alphabet length. The
 * two-argument form first builds the ASCII decode table and turns padding off. Equality and
 * hashing look only at the alphabet and the padding flag, so the name and decodabet do not affect
 * them.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.Arrays;

public final class BaseEncoding {
   public final char[] alphabet;

   public final int bitsPerChar;
   public final int bytesPerChunk;
   public final int charsPerChunk;
   public final int mask;
   public final byte[] decodabet;
   public final String name;
   public final boolean padding;


   public BaseEncoding(String name, char[] alphabet, byte[] decodabet, boolean padding) {
      this.name = name;
      // getClass() throws NullPointerException for a null alphabet, though the name has already
      // been stored.
      alphabet.getClass();
      this.alphabet = alphabet;

      try {
         int length = alphabet.length;
         RoundingMode mode = RoundingMode.UNNECESSARY;
         // A length that FragmentHolder.log2 rejects with ArithmeticException is rethrown as
         // IllegalArgumentException that names the length.
         this.bitsPerChar = FragmentHolder.log2(length);
      } catch (ArithmeticException e) {
         throw new IllegalArgumentException("Illegal alphabet length " + this.alphabet.length, e);
      }

      int trailingZeros = Integer.numberOfTrailingZeros(this.bitsPerChar);
      // Minus binds tighter than shift: with 6 bits per char, trailingZeros is 1, so
      // bytesPerChunk is 6 >> 1 = 3 and charsPerChunk is 1 << 2 = 4.
      this.bytesPerChunk = this.bitsPerChar >> trailingZeros;
      this.charsPerChunk = 1 << 3 - trailingZeros;
      // The mask keeps the low bits of a value, for example 63 (binary 111111) for a 64-character
      // alphabet with 6 bits per char.
      this.mask = this.alphabet.length - 1;
      this.decodabet = decodabet;
      boolean[] paddingPositions = new boolean[this.charsPerChunk];

      for(int i = 0; i < this.bytesPerChunk; ++i) {
         paddingPositions[(i * 8 + this.bitsPerChar - 1) / this.bitsPerChar] = true;
      }

      this.padding = padding;
   }

   public BaseEncoding(String name, char[] alphabet) {
      this(name, alphabet, buildDecodabet(alphabet), false);
   }

   /**
    * Each character must be ASCII and appear only once.
    */
   private static byte[] buildDecodabet(char[] alphabet) {
      // maps each ASCII character to its index in the alphabet, -1 where unused
      byte[] decodabet = new byte[128];
      Arrays.fill(decodabet, (byte)-1);

      for(int i = 0; i < alphabet.length; ++i) {
         char c = alphabet[i];
         boolean valid;
         if (c < 128) {
            valid = true;
         } else {
            valid = false;
         }

         if (!valid) {
            // ErrorReporter gets the message first, then throw null raises NullPointerException,
            // which ends the build.
            ErrorReporter.report(ReaderUtils2.formatMessage("Non-ASCII character: %s", c));
            throw null;
         }

         if (decodabet[c] == -1) {
            valid = true;
         } else {
            valid = false;
         }

         if (!valid) {
            ErrorReporter.report(ReaderUtils2.formatMessage("Duplicate character: %s", c));
            throw null;
         }

         // At most 128 distinct ASCII characters can pass both checks, so every index is 127 or
         // less and the byte cast never wraps.
         decodabet[c] = (byte)i;
      }

      return decodabet;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof BaseEncoding
         && this.padding == ((BaseEncoding)other).padding
         && Arrays.equals(this.alphabet, ((BaseEncoding)other).alphabet)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int paddingHash;
      // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so this equals
      // Arrays.hashCode(alphabet) + Boolean.hashCode(padding).
      if (this.padding) {
         paddingHash = 1231;
      } else {
         paddingHash = 1237;
      }

      return Arrays.hashCode(this.alphabet) + paddingHash;
   }

   @Override
   public final String toString() {
      return this.name;
   }
}
