/*
 * Writes start or end offsets into the held vui object, calling the inherited b method before each
 * write.
 */
package unnamed;

public final class RangeControl extends wei {
   public final void setStartOffset(int startOffset) {
      this.b();
      ((vui) this.e).x(startOffset);
   }

   public final void setEndOffset(int endOffset) {
      this.b();
      ((vui) this.e).y(endOffset);
   }

   public RangeControl(yei message) {
      super(message);
   }
}
