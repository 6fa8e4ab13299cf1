/*
 * Immutable width and height pair that sorts by width and then by height. Two pairs are equal only
 * when both values match, and the pair is written to a parcel as two numbered int fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GenericDimension extends AuthenticationExtension implements Comparable {

    public static final Parcelable.Creator<GenericDimension> CREATOR = new GenericDimensionCreator(28);

    public final int width;

    public final int height;
    public GenericDimension(int width, int height) {
        super(0);
        this.width = width;
        this.height = height;
    }

    /**
     * Width decides first and height only breaks ties, so (2, 5) sorts before (2, 7), and (3, 1)
     * sorts after both. Throws ClassCastException for any other type.
     */
    @Override
    public final int compareTo(Object obj) {
        GenericDimension other = (GenericDimension) obj;
        int w1 = this.width;
        int w2 = other.width;
        if (w1 < w2) return -1;
        if (w1 > w2) return 1;
        int h1 = this.height;
        int h2 = other.height;
        if (h1 < h2) return -1;
        if (h1 > h2) return 1;
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof GenericDimension) {
            GenericDimension other = (GenericDimension) obj;
            // The paired >= and <= checks hold only when the values are equal, which agrees with
            // compareTo returning 0 and with the hash below.
            return this.width >= other.width && this.width <= other.width
                    && this.height >= other.height && this.height <= other.height;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int w = this.width;
        return (w * 31) + this.height;
    }

    @Override
    public final String toString() {
        return "GenericDimension(" + this.width + ", " + this.height + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field 1 carries the width and field 2 the height, each declared as 4 bytes. finishObject
        // needs the position returned by beginObject.
        int pos = ParcelWriter2.beginObject(dest, 20293);
        ParcelWriter2.writeHeader(dest, 1, 4);
        dest.writeInt(this.width);
        ParcelWriter2.writeHeader(dest, 2, 4);
        dest.writeInt(this.height);
        ParcelWriter2.finishObject(dest, pos);
    }
}
