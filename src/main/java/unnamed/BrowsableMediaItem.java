/*
 * Parcelable media item pairing a media description with an int of flags; it is built directly or
 * read back from a parcel, and the flags always travel ahead of the description.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class BrowsableMediaItem implements Parcelable {
    public static final Creator<BrowsableMediaItem> CREATOR = new ParcelableCreator(22);
    public final int flags;
    public final MediaDescriptionData description;

    public BrowsableMediaItem(MediaDescriptionData description, int flags) {
        // A null or empty media id is refused; the throw null that follows ends the constructor
        // even if illegalArgument returns.
        if (!TextUtils.isEmpty(description.mediaId)) {
            this.flags = flags;
            this.description = description;
        } else {
            ErrorReporter.illegalArgument("description must have a non-empty media id");
            throw null;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "MediaItem{mFlags=" + this.flags + ", mDescription=" + this.description + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.flags);
        this.description.writeToParcel(parcel, i);
    }

    /**
     * Reads in the order writeToParcel writes, flags then description; this path does not repeat
     * the media id check.
     */
    public BrowsableMediaItem(Parcel in) {
        this.flags = in.readInt();
        this.description = MediaDescriptionData.CREATOR.createFromParcel(in);
    }
}
