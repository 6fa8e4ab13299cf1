package unnamed;

/**
 * Equality and the hash code delegate to result. result must be non-null, because both methods
 * dereference it.
 */
public final class Failure extends DisplayResult {
   // The item the follow case shows, typed as SuccessResult's displayResult (the first commit's type
   // name for it is in no file).
   public final Object result;

   public Failure(Object result) {
      this.result = result;
   }

   @Override
   public final String toString() {
      return "Failure(displayResult=" + this.result + ')';
   }

   @Override
   public final int hashCode() {
      return this.result.hashCode();
   }

   @Override
   public final boolean equals(Object obj) {
      if (this != obj) {
         if (obj instanceof Failure) {
            Failure other = (Failure)obj;
            if (this.result.equals(other.result)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
