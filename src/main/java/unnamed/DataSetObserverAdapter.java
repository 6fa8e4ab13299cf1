package unnamed;

import android.database.DataSetObserver;

import com.google.android.material.tabs.TabLayout;

/**
 * One observer type for three owners: id 0 a cursor adapter, 1 a wrapped list adapter, anything
 * else a TabLayout.
 */
@SuppressWarnings("MagicNumber")
public final class DataSetObserverAdapter extends DataSetObserver {
    public final int id;
    public final Object owner;

    public DataSetObserverAdapter(int i, Object obj) {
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
            case 1:
                ((WrappedListAdapter) obj).notifyDataSetChanged();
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
            case 1:
                ((WrappedListAdapter) obj).notifyDataSetInvalidated();
                return;
            default:
                ((TabLayout) obj).populateFromPagerAdapter();
                return;
        }
    }
}
