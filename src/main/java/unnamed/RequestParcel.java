/*
 * A parcelable request with four strings, a flag and an int variant, where primaryId goes through
 * LayoutResult.requireValue at construction. Equality and hashing use primaryId, secondaryText,
 * detailText, enabled and variant. extraText is in neither, so two requests that differ only there
 * are equal. writeToParcel writes the fields into numbered slots 1 to 6 inside an object header.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class RequestParcel extends AuthenticationExtension {
   public static final Parcelable.Creator<RequestParcel> CREATOR = new PendingIntentCreator(5);
   public final String primaryId;
   public final String secondaryText;
   public final String extraText;
   public final String detailText;
   public final boolean enabled;
   public final int variant;

   public RequestParcel(int variant, String primaryId, String secondaryText, String extraText, String detailText, boolean enabled) {
      super(0);
      // Runs before any field is assigned.
      LayoutResult.requireValue(primaryId);
      this.primaryId = primaryId;
      this.secondaryText = secondaryText;
      this.extraText = extraText;
      this.detailText = detailText;
      this.enabled = enabled;
      this.variant = variant;
   }

   public final boolean equals(Object other) {
      if (!(other instanceof RequestParcel)) {
         return false;
      } else {
         RequestParcel request = (RequestParcel)other;
         // Strings compare through null-safe Intrinsics.areEqual, so two null detailText values
         // match; enabled is boxed for the same call.
         return Intrinsics.areEqual(this.primaryId, request.primaryId) && Intrinsics.areEqual(this.detailText, request.detailText) && Intrinsics.areEqual(this.secondaryText, request.secondaryText) && Intrinsics.areEqual(this.enabled, request.enabled) && this.variant == request.variant;
      }
   }

   public final int hashCode() {
      // Hashes exactly the five fields that equals compares, so equal requests hash alike.
      return Arrays.hashCode(new Object[]{this.primaryId, this.secondaryText, this.detailText, this.enabled, this.variant});
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = ParcelWriter2.beginObjectHeader(parcel, 20293);
      // Slots are fixed: 1 primaryId, 2 secondaryText, 3 extraText, 4 detailText, 5 enabled, 6
      // variant; renumbering changes the written form.
      ParcelWriter2.writeString(parcel, 1, this.primaryId);
      ParcelWriter2.writeString(parcel, 2, this.secondaryText);
      ParcelWriter2.writeString(parcel, 3, this.extraText);
      ParcelWriter2.writeString(parcel, 4, this.detailText);
      ParcelWriter2.writeHeader(parcel, 5, 4);
      // enabled is written as an int, 1 or 0.
      parcel.writeInt(this.enabled ? 1 : 0);
      ParcelWriter2.writeHeader(parcel, 6, 4);
      parcel.writeInt(this.variant);
      ParcelWriter2.finishObjectHeader(parcel, header);
   }
}
