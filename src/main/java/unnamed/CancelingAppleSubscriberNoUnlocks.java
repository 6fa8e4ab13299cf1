/*
 * A result item that carries one int, with equality, hashing and its text form all based on that
 * int alone.
 */
package unnamed;

public final class CancelingAppleSubscriberNoUnlocks extends ResultItem {
   public final int creditAccrualDate;

   public CancelingAppleSubscriberNoUnlocks(int creditAccrualDate) {
      this.creditAccrualDate = creditAccrualDate;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Any other type, and null, compares unequal.
         return other instanceof CancelingAppleSubscriberNoUnlocks ? this.creditAccrualDate == ((CancelingAppleSubscriberNoUnlocks)other).creditAccrualDate : false;
      }
   }

   public final int hashCode() {
      return Integer.hashCode(this.creditAccrualDate);
   }

   public final String toString() {
      String prefix = "CancelingAppleSubscriberNoUnlocks(creditAccrualDate=";
      int date = this.creditAccrualDate;
      // Passes the value, the class-and-field prefix and a closing parenthesis to
      // ReadingFilter.concatWithInt to build the text.
      return ReadingFilter.concatWithInt(date, prefix, ")");
   }
}
