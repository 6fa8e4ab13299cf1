package unnamed;

import android.database.DataSetObserver;

import android.widget.BaseAdapter;

/**
 * One observer type for three owners: kind 0 a cursor adapter, 1 a wrapped list adapter, anything
 * else a TabLayout.
 * The app builds kind 1 (ReviewsFragment: the reviews list wrapper follows its inner adapter). Kind 0
 * (androidx CursorAdapter's change observer) and the TabLayout default (Material's pager adapter
 * observer) stand word for word in DataSetObserverAdapterLibraryTwin.java, kept out.
 */
@SuppressWarnings("MagicNumber")
public final class DataSetObserverAdapter extends DataSetObserver {
    public final int kind;
    public final Object owner;

    public DataSetObserverAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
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
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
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
