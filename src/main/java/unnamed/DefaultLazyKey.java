/*
 * A Parcelable key wrapping one int index. Two keys are equal exactly when their indexes match,
 * and the hash is the index's own hash, so a key restored from a Parcel matches the original in
 * maps and sets.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DefaultLazyKey implements Parcelable {
    /**
     * Reads back the single int that writeToParcel writes, so the read and the write must keep the
     * same type and order.
     */
    public static final Parcelable.Creator<DefaultLazyKey> CREATOR = new Parcelable.Creator<DefaultLazyKey>() {
        @Override
        public DefaultLazyKey createFromParcel(Parcel source) {
            return new DefaultLazyKey(source.readInt());
        }

        @Override
        public DefaultLazyKey[] newArray(int size) {
            return new DefaultLazyKey[size];
        }
    };
    public final int index;

    public DefaultLazyKey(int index) {
        this.index = index;
    }

    @Override
    public final int describeContents() {
        // Only an int is written and no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultLazyKey)) {
            return false;
        }
        DefaultLazyKey key = (DefaultLazyKey) other;
        return index == key.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(index);
    }

    @Override
    public final String toString() {
        return new StringBuilder("DefaultLazyKey(index=").append(index).append(')').toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
    }
}
