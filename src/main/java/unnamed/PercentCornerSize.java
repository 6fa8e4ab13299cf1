/*
 * Corner size given as a percentage of the smaller side of a packed size, with the range checked
 * at construction.
 */
package unnamed;

public final class PercentCornerSize implements CornerSizeSpec {
   public final float percent;

   public PercentCornerSize(float percent) {
      this.percent = percent;
      // Both bounds are inclusive: 0 and 100 are accepted, while 100.5 or -1 reaches the error
      // path.
      if (percent < 0.0F || percent > 100.0F) {
         InlineErrors.illegalArgument("The percent should be in the range of [0, 100]");
      }

   }

   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof PercentCornerSize)) {
            return false;
         }

         // Float.compare treats 0.0 and -0.0 as different, which matches Float.hashCode.
         if (Float.compare(this.percent, ((PercentCornerSize)other).percent) != 0) {
            return false;
         }
      }

      return true;
   }

   public final int hashCode() {
      return Float.hashCode(this.percent);
   }

   /**
    * Scales the value PackedSize2.minDimension derives from size. At 25 percent, a dimension of 80
    * gives 0.25 × 80 = 20.
    */
   public final float toPx(long size, UnitConverter converter) {
      float minDimension = PackedSize2.minDimension(size);
      return this.percent / 100.0F * minDimension;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("CornerSize(size = ");
      builder.append(this.percent);
      builder.append("%)");
      return builder.toString();
   }
}
