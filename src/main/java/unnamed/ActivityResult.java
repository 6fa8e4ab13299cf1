/*
 * Holds an activity's result code and optional Intent. toString gives a readable form of the pair.
 * writeToParcel writes the code, then a presence flag, then the Intent's own parcel data.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator(3);
    public final int resultCode;
    public final Intent data;

    public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public final int describeContents() {
        return 0;
    }

    public final String toString() {
        String resultCodeToString;
        StringBuilder s = new StringBuilder("ActivityResult{resultCode=");
        int i = this.resultCode;
        // Only -1 and 0 get names; any other code prints as its number, so 5 gives
        // "ActivityResult{resultCode=5, data=...}".
        if (i == -1) {
            resultCodeToString = "RESULT_OK";
        } else if (i != 0) {
            resultCodeToString = String.valueOf(i);
        } else {
            resultCodeToString = "RESULT_CANCELED";
        }
        s.append(resultCodeToString);
        s.append(", data=");
        s.append(this.data);
        s.append('}');
        return s.toString();
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // Throws NullPointerException at once for a null Parcel, before anything is written.
        dest.getClass();
        dest.writeInt(this.resultCode);
        Intent intent = this.data;
        // Writes 1 when Intent bytes follow and 0 for a null Intent, so a reader knows whether to
        // read them.
        dest.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(dest, flags);
        }
    }
}
