package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable.Creator that the tree's parcelables name by kind. Kind 3, the only kind any file
 * builds, is ReferenceLocation's CREATOR: it rebuilds a location from its parcel and makes arrays
 * of locations.
 */
@SuppressWarnings("rawtypes")
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ReferenceLocation(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ReferenceLocation[size];
    }
}
