package unnamed;

import android.database.DataSetObserver;

import com.google.android.material.tabs.TabLayout;

/**
 * Library twin, kept out of the build: id 0 and the default of the shared
 * observer DataSetObserverAdapter (unnamed/DataSetObserverAdapter.java), moved here word for word:
 * androidx CursorAdapter's ChangeObserver (valid flag, then notify) and Material TabLayout's
 * PagerAdapterObserver (repopulate the tabs). The real libraries register their own.
 */
@SuppressWarnings("MagicNumber")
public final class DataSetObserverAdapterLibraryTwin extends DataSetObserver {
    public final int id;
    public final Object owner;

    public DataSetObserverAdapterLibraryTwin(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged() {
        int i = this.id;
        Object obj = this.owner;
        switch (i) {
            case 0:
                // The valid flag changes before notifying, so listeners see the new state.
                CursorBackedAdapter cursorAdapter = (CursorBackedAdapter) obj;
                cursorAdapter.mDataValid = true;
                cursorAdapter.notifyDataSetChanged();
                return;
            default:
                ((TabLayout) obj).populateFromPagerAdapter();
                return;
        }
    }

    @Override
    public final void onInvalidated() {
        int i = this.id;
        Object obj = this.owner;
        switch (i) {
            case 0:
                CursorBackedAdapter cursorAdapter = (CursorBackedAdapter) obj;
                cursorAdapter.mDataValid = false;
                cursorAdapter.notifyDataSetInvalidated();
                return;
            default:
                ((TabLayout) obj).populateFromPagerAdapter();
                return;
        }
    }
}
