/*
 * Defines a SubscriptionStatus variant that carries one int, with equality, hashing and string
 * form all based on that field.
 */
package unnamed;

public final class CancelingWebSubscriberNoUnlocks extends SubscriptionStatus {
   /**
    * Stored exactly as given; the class places no range or format rule on it.
    */
   public final int creditAccrualDate;

   public CancelingWebSubscriberNoUnlocks(int creditAccrualDate) {
      this.creditAccrualDate = creditAccrualDate;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof CancelingWebSubscriberNoUnlocks)) {
         return false;
      } else {
         CancelingWebSubscriberNoUnlocks that = (CancelingWebSubscriberNoUnlocks)other;
         return this.creditAccrualDate == that.creditAccrualDate;
      }
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the int itself, so equal dates give equal hashes, as equals
      // requires.
      return Integer.hashCode(this.creditAccrualDate);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CancelingWebSubscriberNoUnlocks(creditAccrualDate=");
      builder.append(this.creditAccrualDate);
      builder.append(")");
      return builder.toString();
   }
}
