/*
 * Text range packed into one long, with the start in the high 32 bits and the end in the low 32
 * bits. The static helpers read that packed form directly, and the instance methods delegate to
 * them.
 */
package unnamed;

public final class TextRange2 {
   public static final int stability;
   public static final long Zero;
   public final long packedValue;

   static {
      stability = 0;
      Zero = CommonUtils.packRange(0, 0);
   }

   public TextRange2(long packedValue) {
      this.packedValue = packedValue;
   }

   public static boolean equals1impl(long value, Object other) {
      if (!(other instanceof TextRange2)) {
         return false;
      }
      // Only another boxed range with the same packed value is equal; a raw Long never is.
      return value == ((TextRange2) other).packedValue;
   }

   public static final boolean equals1impl0(long value, long other) {
      return value == other;
   }

   public static final boolean isCollapsed(long value) {
      // Collapsed means start equals end, as with a caret at position 5 packed as (5, 5).
      return (int) (value >> 32) == (int) (value & 0xffffffffL);
   }

   public static final int length(long value) {
      // Length ignores direction: start 7 and end 3 give max 7 minus min 3, which is 4.
      return max(value) - min(value);
   }

   public static final int max(long value) {
      return Math.max((int) (value >> 32), (int) (value & 0xffffffffL));
   }

   public static final int min(long value) {
      return Math.min((int) (value >> 32), (int) (value & 0xffffffffL));
   }

   public static final boolean isReversed(long value) {
      // Reversed means the start lies after the end, e.g. (7, 3).
      return (int) (value >> 32) > (int) (value & 0xffffffffL);
   }

   public static String toString1impl(long value) {
      return StringBuilders.finish(new StringBuilder("TextRange(").append((int) (value >> 32)).append(", "), (int) (value & 0xffffffffL), ')');
   }

   @Override
   public final boolean equals(Object other) {
      return equals1impl(this.packedValue, other);
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.packedValue);
   }

   @Override
   public final String toString() {
      return toString1impl(this.packedValue);
   }
}
