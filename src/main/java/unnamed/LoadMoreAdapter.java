package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A list adapter that shows a loading row (layoutResId) after the rows of the adapter it wraps
 * while more can be loaded (ReviewsFragment's review list). When that row comes into view and no
 * load is running, the innermost adapter (innerAdapter, the reviews) is asked to load more; it
 * answers through onLoaded.
 */
public final class LoadMoreAdapter extends BaseAdapter implements WrapperListAdapter {
    public ReviewListAdapter adapter;
    public View footer;
    public AtomicBoolean canLoadMore;
    public boolean loading;
    public Context context;
    public int layoutResId;
    public ReviewViewHolder innerAdapter;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** A load finished: the loading row stays only when hasMore. */
    public void onLoaded(boolean hasMore) {
        loading = false;
        canLoadMore.set(hasMore);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return adapter.getCount() + (canLoadMore.get() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < adapter.getCount() ? adapter.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < adapter.getCount() ? adapter.getItemViewType(position) : adapter.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < adapter.getCount()) {
            return adapter.getView(position, convertView, parent);
        }
        if (footer == null) {
            footer = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        }
        if (!loading) {
            setLoading(true);
            innerAdapter.loadMore(this);
        }
        return footer;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }
}
