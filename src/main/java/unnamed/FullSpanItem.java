/*
 * Parcelable record holding a position, a gap direction, per-span gaps and an unwanted-gap flag.
 * Reading is left to CREATOR, a TypedParcelCreator built with selector 8.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable {
    public static final Parcelable.Creator<FullSpanItem> CREATOR = new TypedParcelCreator(8);
    public int position;
    public int gapDir;
    public int[] gapPerSpan;
    public boolean hasUnwantedGapAfter;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "FullSpanItem{mPosition=" + this.position + ", mGapDir=" + this.gapDir + ", mHasUnwantedGapAfter=" + this.hasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(this.gapPerSpan) + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.position);
        parcel.writeInt(this.gapDir);
        // The write order is position, gapDir, the flag as 1 or 0, then the gap array, and a
        // reader must read the fields in this same order.
        parcel.writeInt(this.hasUnwantedGapAfter ? 1 : 0);
        int[] iArr = this.gapPerSpan;
        // A null array and an empty array both write only a single 0, so a reader cannot tell them
        // apart. writeIntArray also writes its own length, so {3, 4} becomes 2, 2, 3, 4.
        if (iArr != null && iArr.length > 0) {
            parcel.writeInt(iArr.length);
            parcel.writeIntArray(this.gapPerSpan);
            return;
        }
        parcel.writeInt(0);
    }
}
