/*
 * Parcelable push update listing document ids, interest names and ids, nested child messages and
 * an update type. writeToParcel and the parcel constructor move the five fields in one fixed
 * order: doc ids, interest names, interest ids, children, type. Both sides must keep that order in
 * step. The nested creator rebuilds instances through the private parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateNotification implements Parcelable {
    public static final String UPDATE_TYPE_DUNNING = "dunning";
    public static final Parcelable.Creator<UpdateNotification> CREATOR = new UpdateNotificationCreator(26);
    private int[] doc_ids;
    private String[] interest_names;
    private int[] interest_ids;
    private PushMessage[] children;
    private String update_type;

    /**
     * Reads must follow writeToParcel's order exactly; reading any field out of place shifts every
     * field read after it.
     */
    private UpdateNotification(Parcel parcel) {
        this.doc_ids = parcel.createIntArray();
        this.interest_names = parcel.createStringArray();
        this.interest_ids = parcel.createIntArray();
        this.children = parcel.createTypedArray(PushMessage.CREATOR);
        this.update_type = parcel.readString();
    }

    /**
     * The arrays are stored as given rather than copied, so callers share them with this object.
     */
    public UpdateNotification(int[] docIds, PushMessage[] children, String updateType, String[] interestNames, int[] interestIds) {
        this.doc_ids = docIds;
        this.children = children;
        this.update_type = updateType;
        this.interest_names = interestNames;
        this.interest_ids = interestIds;
    }

    /**
     * Leaves every field null, so each getter returns null until fields are set.
     */
    public UpdateNotification() {
    }

    public UpdateNotification(Parcel parcel, int ignored) {
        this(parcel);
    }

    public int describeContents() {
        return 0;
    }

    public PushMessage[] getChildren() {
        return this.children;
    }

    public int[] getDocIds() {
        return this.doc_ids;
    }

    public int[] getInterestIds() {
        return this.interest_ids;
    }

    public String[] getInterestNames() {
        return this.interest_names;
    }

    public String getUpdateType() {
        return this.update_type;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeIntArray(this.doc_ids);
        parcel.writeStringArray(this.interest_names);
        parcel.writeIntArray(this.interest_ids);
        // The typed array is written without per-item class names, so reading it back needs
        // PushMessage.CREATOR, which the parcel constructor supplies.
        parcel.writeTypedArray(this.children, flags);
        parcel.writeString(this.update_type);
    }

    /**
     * Rebuilds notifications written by writeToParcel. The kind passed in is the shared creator
     * numbering of the app's parcelables; this creator only ever builds UpdateNotification.
     */
    static final class UpdateNotificationCreator implements Parcelable.Creator<UpdateNotification> {
        final int kind;

        UpdateNotificationCreator(int kind) {
            this.kind = kind;
        }

        @Override
        public UpdateNotification createFromParcel(Parcel parcel) {
            return new UpdateNotification(parcel);
        }

        @Override
        public UpdateNotification[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the platform uses when reading
            // typed arrays.
            return new UpdateNotification[size];
        }
    }
}
