/*
 * ListAdapter wrapper around a ReviewViewHolder. When the config state calls for it, it swaps the
 * whole list for a single empty-screen row; otherwise it delegates to the wrapped adapter. The
 * condition that picks the placeholder is checked the same way in getCount and getView, so the two
 * methods must stay in step.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;

public final class ReviewListAdapter extends BaseAdapter implements WrapperListAdapter {
    public ConfigState state;
    public LayoutInflater inflater;
    public ReviewViewHolder wrappedAdapter;
    public ReviewViewHolder emptyStateAdapter;

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getCount() {
        ConfigState configState = this.state;
        // Example: if state is locked and its payload list is empty, the count is 1 even if the
        // wrapped adapter holds reviews. If shouldTrigger is false and the state is unlocked, the
        // wrapped count is used.
        return (configState.shouldTrigger() || (configState.locked && ((ArrayList) configState.payload).size() == 0)) ? 1 : this.wrappedAdapter.getCount();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Items come from the wrapped adapter's reviewsState payload, not from the state field
        // that decides the placeholder.
        return (ReviewLegacy) ((ArrayList) this.wrappedAdapter.reviewsState.payload).get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.BaseAdapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ReviewViewHolder reviewViewHolder = this.emptyStateAdapter;
        ConfigState configState = this.state;
        // The placeholder is inflated fresh for position 0 on each call; the recycled view
        // argument is not reused for it.
        if (position == 0 && (configState.shouldTrigger() || (configState.locked && ((ArrayList) configState.payload).size() == 0))) {
            View emptyView = this.inflater.inflate(R.layout.include_empty_screen, viewGroup, false);
            TextView titleView = (TextView) emptyView.findViewById(R.id.textEmptyTitle);
            TextView descView = (TextView) emptyView.findViewById(R.id.textEmptyDesc);
            // shouldTrigger wins: it shows a "no results from server" title with a blank
            // description. Otherwise the title depends on reviewsState.enabled and is formatted
            // with the "reviews" string, while the description depends on configState.enabled.
            if (configState.shouldTrigger()) {
                titleView.setText(reviewViewHolder.resources.getString(R.string.server_did_not_return_results));
                descView.setText("");
            } else {
                titleView.setText(reviewViewHolder.resources.getString(reviewViewHolder.reviewsState.enabled ? R.string.unable_to_retrieve_try_again_connection_failure : R.string.unable_to_retrieve_try_again_unknown_cause, reviewViewHolder.resources.getString(R.string.reviews)));
                descView.setText(configState.enabled ? R.string.try_again_connection_failure : R.string.try_again_unknown_cause);
            }
            return emptyView;
        }
        return this.wrappedAdapter.getView(position, view, viewGroup);
    }

    @Override // android.widget.WrapperListAdapter
    public final ListAdapter getWrappedAdapter() {
        return this.wrappedAdapter;
    }
}
