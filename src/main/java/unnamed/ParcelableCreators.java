package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The Parcelable.Creator of the parcelables that name it by kind: kind 3 rebuilds a survey matrix
 * row (ParcelableGroup, read in its writeToParcel order), kind 7 a view's saved text state
 * (SavedState3, read with the class loader it is given). Any other kind is an error.
 */
@SuppressWarnings("rawtypes")
public final class ParcelableCreators implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelableCreators(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 3: {
                long id = parcel.readLong();
                String title = parcel.readString();
                // The item count comes first, then each item inline.
                int count = parcel.readInt();
                ArrayList<ParcelableItem> items = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    items.add(new ParcelableItem(parcel));
                }
                boolean enabled = parcel.readInt() != 0;
                String key = parcel.readString();
                String label = parcel.readString();
                // A 0/1 flag tells whether a selected id follows.
                Long selectedId = parcel.readInt() == 0 ? null : parcel.readLong();
                boolean selected = parcel.readInt() != 0;
                return new ParcelableGroup(id, title, items, enabled, key, label, selectedId, selected);
            }
            case 7:
                return new SavedState3(parcel, classLoader);
            default:
                throw new IllegalStateException("Unknown parcelable kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 3:
                return new ParcelableGroup[size];
            case 7:
                return new SavedState3[size];
            default:
                throw new IllegalStateException("Unknown parcelable kind " + this.kind);
        }
    }
}
