package unnamed;

public final class HorizontalBias implements HorizontalAligner {
   public final float bias;

   public HorizontalBias(float bias) {
      this.bias = bias;
   }

   // Bias -1 aligns to the start, 0 to the center and 1 to the end of the free space.
   @Override
   public final int alignOffset(int size, int space, LayoutDirectionKind direction) {
      // Outside Ltr the bias is mirrored, so -1 still means the start.
      float bias = direction != LayoutDirectionKind.Ltr ? this.bias * -1.0F : this.bias;
      // When size exceeds space the offset is negative. Math.round rounds halves up, so 2.5 gives
      // 3.
      return Math.round((1.0F + bias) * ((space - size) / 2.0F));
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof HorizontalBias)) {
         return false;
      }
      HorizontalBias other = (HorizontalBias)obj;
      // Float.compare makes NaN equal to NaN and 0.0 different from -0.0.
      return Float.compare(this.bias, other.bias) == 0;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.bias);
   }

   @Override
   public final String toString() {
      return BuilderTemplates.appendFloatAndClose(new StringBuilder("Horizontal(bias="), this.bias, ')');
   }
}
