/*
 * Value type wrapping a minute count, whose equality, hash and text depend only on that int.
 */
package unnamed;

public final class MinutesOnly2 extends ImageResource {
   public final int minutes;

   public MinutesOnly2(int minutes) {
      this.minutes = minutes;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof MinutesOnly2) {
         // Instances of MinutesOnly2 are equal exactly when their minutes match; any other type is
         // unequal.
         if (this.minutes == ((MinutesOnly2)other).minutes) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Consistent with equals, because equal minutes give equal Integer.hashCode values.
      return Integer.hashCode(this.minutes);
   }

   @Override
   public final String toString() {
      return TextFormat.wrap(this.minutes, "MinutesOnly(minutes=", ")");
   }
}
