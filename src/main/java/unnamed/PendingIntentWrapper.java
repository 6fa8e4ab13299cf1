/*
 * A Parcelable holder for a single PendingIntent; it is compared, hashed and written to a Parcel
 * by that one field alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PendingIntentWrapper extends AuthenticationExtension {
    public static final Parcelable.Creator<PendingIntentWrapper> CREATOR = new PendingIntentCreator(11);
    public final PendingIntent pendingIntent;

    public PendingIntentWrapper(PendingIntent pendingIntent) {
        super(0);
        LayoutResult.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PendingIntentWrapper)) {
            return false;
        }
        PendingIntentWrapper that = (PendingIntentWrapper) obj;
        // equals and hashCode both depend only on pendingIntent, so wrappers that are equal also
        // hash alike.
        return Intrinsics.areEqual(this.pendingIntent, that.pendingIntent);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.pendingIntent});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to finishObjectHeader once the fields are
        // written. The PendingIntent goes out as field 1 with the caller's flags.
        int pos = ParcelWriter2.beginObjectHeader(parcel, 20293);
        ParcelWriter2.writeParcelable(parcel, 1, this.pendingIntent, i);
        ParcelWriter2.finishObjectHeader(parcel, pos);
    }
}
