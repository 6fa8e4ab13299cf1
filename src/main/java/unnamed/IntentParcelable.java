/*
 * Parcelable wrapper around one Intent, written as a single-field object and rebuilt by a shared
 * creator.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelable extends AuthenticationExtension {
    public static final Parcelable.Creator<IntentParcelable> CREATOR = new PendingIntentCreator(14);
    public final Intent intent;

    public IntentParcelable(Intent intent) {
        super(0);
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field 1 is written between the header's start and finish, and finish needs the value the
        // start returned.
        int header = ParcelWriter2.beginObjectHeader(parcel, 20293);
        ParcelWriter2.writeParcelable(parcel, 1, this.intent, i);
        ParcelWriter2.finishObjectHeader(parcel, header);
    }
}
