/*
 * Library screen sections, each carrying the options menu resource it uses, written to a parcel by
 * constant name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvirel.app.reader0.R;

public enum LibrarySection implements Parcelable {
    AVAILABLE_SOON,

    LIBRARY(R.menu.library_menu),

    LIBRARY_TAB(R.menu.library_tab_menu),

    HISTORY_TAB(R.menu.library_tab_menu),

    FOLLOWING_TAB,
    ISSUE_LIST,
    TOP_CHARTS,
    STORED_OFFLINE,

    USER_COLLECTION(R.menu.user_collection_menu),

    OTHER_USER_COLLECTION(R.menu.collection_menu),

    EDITORIAL_LIST,
    ALGORITHMIC_LIST,
    INTEREST_LIST,
    BOOKMARK_LIBRARY,
    FINISHED_LIBRARY,
    DOWNLOAD_LIBRARY,
    ALL_READS,
    PREVIEWS;

    public static final Creator<LibrarySection> CREATOR = new IndexedCreator(25);
    public final int menuResId;

    LibrarySection() {
        // Sections built without an argument have no menu and store -1 in menuResId.
        this.menuResId = -1;
    }

    LibrarySection(final int menuResId) {
        this.menuResId = menuResId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int i) {
        // Only the name is written, because toString is not overridden here; the parcel holds no
        // menu id, since the constant itself supplies it.
        parcel.writeString(toString());
    }

}
