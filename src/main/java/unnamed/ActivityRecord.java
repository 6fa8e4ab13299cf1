/*
 * Captures an activity's hash code, class name and launching intent as a parcelable record.
 * forActivity builds the record from a live Activity. writeToParcel emits the three values as
 * numbered fields inside one header block.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ActivityRecord extends AuthenticationExtension {
    public static final Parcelable.Creator<ActivityRecord> CREATOR = new IndexedParcelCreator(19);

    public final int activityHashCode;
    public final String activityName;
    public final Intent intent;

    public ActivityRecord(int activityHashCode, String activityName, Intent intent) {
        super(0);
        this.activityHashCode = activityHashCode;
        this.activityName = activityName;
        this.intent = intent;
    }

    public static ActivityRecord forActivity(Activity activity) {
        // getCanonicalName returns null for anonymous and local classes, so activityName may be
        // null; equals handles that case through Objects.equals.
        return new ActivityRecord(activity.hashCode(), activity.getClass().getCanonicalName(), activity.getIntent());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityRecord)) {
            return false;
        }
        ActivityRecord activityRecord = (ActivityRecord) obj;
        return this.activityHashCode == activityRecord.activityHashCode && Objects.equals(this.activityName, activityRecord.activityName) && Objects.equals(this.intent, activityRecord.intent);
    }

    /**
     * Uses only activityHashCode. This stays consistent with equals because records that are equal
     * must share that value.
     */
    @Override
    public final int hashCode() {
        return this.activityHashCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns a position that finishHeader later uses to close the block, so every
        // field write must sit between these two calls.
        int header = ParcelWriter2.beginHeader(parcel, 20293);
        // Field 1 is written as a bare header with size 4 followed by the raw int. Fields 2 and 3
        // use helpers that write their own headers.
        ParcelWriter2.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.activityHashCode);
        ParcelWriter2.writeString(parcel, 2, this.activityName);
        ParcelWriter2.writeParcelable(parcel, 3, this.intent, flags);
        ParcelWriter2.finishHeader(parcel, header);
    }
}
