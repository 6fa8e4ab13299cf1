/*
 * Saved view state that carries the current tab's tag through a Parcel on top of the base view
 * state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class FragmentTabHostSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<FragmentTabHostSavedState> CREATOR = new ParcelableCreator(13);
    public String currentTab;

    /**
     * Reads currentTab only after the superclass has read its part, matching the write order in
     * writeToParcel; changing either order would misread the parcel.
     */
    public FragmentTabHostSavedState(Parcel in) {
        super(in);
        currentTab = in.readString();
    }

    /**
     * currentTab stays null here until the caller assigns it before saving.
     */
    public FragmentTabHostSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FragmentTabHost.SavedState{");
        // The identity hash in hex tells instances apart in log output.
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" curTab=");
        return StringUtils.appendTail(builder, currentTab, "}");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(currentTab);
    }
}
