/*
 * Saved view state that holds pan offsets, a list of items, a scale and an expanded flag, written
 * to a Parcel after the base state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class ViewSavedStateData extends View.BaseSavedState
{
    public static final Parcelable.Creator<ViewSavedStateData> CREATOR;
    public float offsetX;
    public float offsetY;
    public ArrayList items;
    public float scale;
    public boolean expanded;
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        parcel.writeFloat(this.offsetX);
        parcel.writeFloat(this.offsetY);
        parcel.writeList(this.items);
        parcel.writeFloat(this.scale);
        // The flag is written as a one-element boolean array, so any reader must read the same
        // array form and keep this field order.
        parcel.writeBooleanArray(new boolean[] { this.expanded });
    }
    public ViewSavedStateData(final Parcel parcel) {
        super(parcel);
    }
    public ViewSavedStateData(final Parcelable parcelable) {
        // Wraps the superstate of the view being saved; the fields are filled in by the caller
        // afterwards.
        super(parcelable);
    }
    
    static {
        CREATOR = new SavedStateCreator(11);
    }
}
