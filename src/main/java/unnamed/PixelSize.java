/*
 * Wraps one pixel count as a Dimension2; equals and hashCode use only that count, so other
 * Dimension2 types with equal numbers never match.
 */
package unnamed;

public final class PixelSize implements Dimension2 {
   public final int pixels;

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof PixelSize) {
         result = ((PixelSize) other).pixels == this.pixels;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.pixels);
   }

   @Override
   public String toString() {
      return ReadingFilter.concatWithInt(this.pixels, "Pixels(px=", ")");
   }

   public PixelSize(int pixels) {
      this.pixels = pixels;
   }
}
