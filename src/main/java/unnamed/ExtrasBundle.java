/*
 * Wraps a Bundle of extras as a parcelable value. It offers typed reads of currency and value,
 * lookup by key, iteration, and a parcel form that writes a copy of the bundle as field 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class ExtrasBundle extends AbstractSafeParcelable implements Iterable {
    public static final Parcelable.Creator<ExtrasBundle> CREATOR = new ParcelableCreator(14);
    public final Bundle bundle;

    public ExtrasBundle(Bundle bundle) {
        super(0);
        this.bundle = bundle;
    }

    public final String getCurrency() {
        return bundle.getString("currency");
    }

    /**
     * Bundle.getDouble returns 0.0 when the key is missing or holds another type, so this result
     * is never null despite the boxed type.
     */
    public final Double getValue() {
        return bundle.getDouble("value");
    }

    /**
     * Returns a new Bundle holding the same mappings. Adding or removing keys in it leaves the
     * wrapped bundle unchanged.
     */
    public final Bundle toBundle() {
        return new Bundle(bundle);
    }

    public final Object get(String str) {
        return bundle.get(str);
    }

    @Override
    public final Iterator iterator() {
        return new MultiIterator(this);
    }

    @Override
    public final String toString() {
        return bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        // The parcel gets a copy made by toBundle, not the wrapped bundle itself.
        ParcelWriter.writeBundle(2, toBundle(), parcel);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
