package unnamed;

import android.database.DataSetObserver;

import android.widget.BaseAdapter;

/**
 * One observer type for three owners: id 0 a cursor adapter, 1 a wrapped list adapter, anything
 * else a TabLayout.
 * The app builds id 1 (ReviewsFragment: the reviews list wrapper follows its inner adapter). Id 0
 * (androidx CursorAdapter's change observer) and the TabLayout default (Material's pager adapter
 * observer) stand word for word in DataSetObserverAdapterLibraryTwin.java, kept out.
 */
@SuppressWarnings("MagicNumber")
public final class DataSetObserverAdapter extends DataSetObserver {
    public final int id;
    public final Object owner;

    public DataSetObserverAdapter(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        int id = this.id;
        Object owner = this.owner;
        switch (id) {
            case 1:
                ((BaseAdapter) owner).notifyDataSetChanged();
                return;
            default:
                // Kind 0 and the TabLayout default, copies of library observers, stand in
                // DataSetObserverAdapterLibraryTwin.
                return;
        }
    }

    @Override
    public final void onInvalidated() {
        int id = this.id;
        Object owner = this.owner;
        switch (id) {
            case 1:
                ((BaseAdapter) owner).notifyDataSetInvalidated();
                return;
            default:
                // Kind 0 and the TabLayout default, copies of library observers, stand in
                // DataSetObserverAdapterLibraryTwin.
                return;
        }
    }
}
