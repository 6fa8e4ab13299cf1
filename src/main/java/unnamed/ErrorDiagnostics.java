/*
 * An immutable pair of an error code and a message, with value equality over both fields.
 */
package unnamed;

public final class ErrorDiagnostics {

   public final int errorCode;
   public final String errorMessage;

   public ErrorDiagnostics(int errorCode, String errorMessage) {
      this.errorCode = errorCode;
      this.errorMessage = errorMessage;
   }

   @Override
   public final boolean equals(Object other) {
      // errorMessage must be non-null, because equals and hashCode call it directly.
      if (this != other && (!(other instanceof ErrorDiagnostics) || this.errorCode != ((ErrorDiagnostics) other).errorCode || !this.errorMessage.equals(((ErrorDiagnostics) other).errorMessage))) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // For example, code 2 with a message hash of h gives 62 + h.
      return Integer.hashCode(this.errorCode) * 31 + this.errorMessage.hashCode();
   }

   @Override
   public final String toString() {
      return "ErrorDiagnostics(errorCode=" + this.errorCode + ", errorMessage=" + this.errorMessage + ")";
   }
}
