/*
 * Places content of one size inside a larger space using two biases: -1 puts it at the start edge,
 * 0 centres it and 1 puts it at the end edge. The horizontal bias is mirrored for right-to-left
 * layouts. Equality, hashing and the text form all follow both bias values, compared with
 * Float.compare.
 */
package unnamed;

public final class BiasAlignment implements Alignment2 {
   public final float horizontalBias;
   public final float verticalBias;

   public BiasAlignment(float horizontalBias, float verticalBias) {
      this.horizontalBias = horizontalBias;
      this.verticalBias = verticalBias;
   }

   // Sizes carry the width in the high and the height in the low 32 bits; the offset is packed the same way.
   @Override
   public final long align(long size, long space, LayoutDirection2 layoutDirection) {
      float centerY = ((int) (space & 0xffffffffL) - (int) (size & 0xffffffffL)) / 2.0F;
      float centerX = ((int) (space >> 32) - (int) (size >> 32)) / 2.0F;
      // In any direction other than Ltr the horizontal bias is negated, so a start bias of -1
      // lands at the right edge.
      float bias = layoutDirection != LayoutDirection2.Ltr ? this.horizontalBias * -1.0F : this.horizontalBias;
      // Example: width 100 in space 300 gives centerX 100, so bias -1 gives x 0, bias 0 gives 100
      // and bias 1 gives 200, the far edge.
      float x = (bias + 1.0F) * centerX;
      float y = (1.0F + this.verticalBias) * centerY;
      int roundedX = Math.round(x);
      return Math.round(y) & 0xffffffffL | (long) roundedX << 32;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof BiasAlignment)) {
         return false;
      }
      BiasAlignment alignment = (BiasAlignment) other;
      if (Float.compare(this.horizontalBias, alignment.horizontalBias) != 0) {
         return false;
      }
      return Float.compare(this.verticalBias, alignment.verticalBias) == 0;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.horizontalBias) * 31 + Float.hashCode(this.verticalBias);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("BiasAlignment(horizontalBias=");
      builder.append(this.horizontalBias);
      builder.append(", verticalBias=");
      builder.append(this.verticalBias);
      builder.append(')');
      return builder.toString();
   }
}
