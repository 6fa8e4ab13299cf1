/*
 * Immutable pair of pixel sizes, an item size and an inner spacing, compared by value.
 */
package unnamed;

public final class NpsItemMetrics {
   public final int itemSizePx;
   public final int innerSpacingPx;

   public NpsItemMetrics(int itemSizePx, int innerSpacingPx) {
      this.itemSizePx = itemSizePx;
      this.innerSpacingPx = innerSpacingPx;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof NpsItemMetrics)) {
         return false;
      } else {
         NpsItemMetrics other = (NpsItemMetrics)obj;
         // Item size is checked first, and spacing only when the sizes match; both must agree.
         if (this.itemSizePx != other.itemSizePx) {
            return false;
         } else {
            return this.innerSpacingPx == other.innerSpacingPx;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: size 10 and spacing 4 hash to 10 * 31 + 4 = 314, since Integer.hashCode returns
      // the value itself.
      return Integer.hashCode(this.itemSizePx) * 31 + Integer.hashCode(this.innerSpacingPx);
   }

   @Override
   public final String toString() {
      return StringBuilders.finish(new StringBuilder("NpsItemMetrics(itemSizePx=").append(this.itemSizePx).append(", innerSpacingPx="), this.innerSpacingPx, ')');
   }
}
