/*
 * A parcelable holding one boolean flag, with equality by value and parcels read back through the
 * shared CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcel extends AuthenticationExtension {
   public static final Parcelable.Creator<BooleanParcel> CREATOR = new PendingIntentCreator(9);
   public final boolean enabled;

   public BooleanParcel(boolean enabled) {
      super(0);
      this.enabled = enabled;
   }

   /**
    * Two instances are equal exactly when their flags match, and hashCode hashes the same boxed
    * flag, so equal objects hash alike.
    */
   public final boolean equals(Object other) {
      return other instanceof BooleanParcel && this.enabled == ((BooleanParcel)other).enabled;
   }

   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.enabled});
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = ParcelWriter2.beginObjectHeader(parcel, 20293);
      ParcelWriter2.writeHeader(parcel, 1, 4);
      // The flag is written as an int, 1 for true and 0 for false, after the header tagged 1.
      parcel.writeInt(this.enabled ? 1 : 0);
      ParcelWriter2.finishObjectHeader(parcel, header);
   }
}
