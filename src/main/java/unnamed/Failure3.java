/*
 * Wraps an ErrorType as a download event whose equality depends only on that error.
 */
package unnamed;

public final class Failure3 extends DownloadEvent {
   public final ErrorType error;

   public Failure3(ErrorType error) {
      this.error = error;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // The error is compared by reference, which fits hashCode because the same object always
         // gives the same hash.
         return other instanceof Failure3 && this.error == ((Failure3)other).error;
      }
   }

   @Override
   public final int hashCode() {
      return this.error.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Failure(error=");
      builder.append(this.error);
      builder.append(")");
      return builder.toString();
   }
}
