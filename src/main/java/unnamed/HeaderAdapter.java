/*
 * Puts one header row in front of the rows of a ModuleListAdapter in a RecyclerView. Position 0 is
 * the header, and each other position p maps to wrapped position p - 1. Wrapped view types are
 * shifted up by one so that type 0 stays reserved for the header. A ForwardingDataObserver is
 * registered on the wrapped adapter at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

public final class HeaderAdapter extends RecyclerView.Adapter {
    public final HeaderBinding header;
    public final LayoutInflater inflater;
    public final ModuleListAdapter wrapped;

    public HeaderAdapter(FragmentActivity activity, ModuleListAdapter wrapped, String title) {
        this.inflater = LayoutInflater.from(activity);
        this.wrapped = wrapped;
        this.header = new HeaderBinding(title, null, 2);
        wrapped.registerAdapterDataObserver(new ForwardingDataObserver(2, this));
    }

    @Override
    public final int getItemCount() {
        // Always one more than the wrapped count, so an empty wrapped list still shows the header.
        return this.wrapped.getItemCount() + 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new HeaderViewHolder(this.inflater.inflate(R.layout.generic_collection_header, viewGroup, false));
        }
        // A view type maps back to wrapped handler viewType - 1, undoing the shift in getItemViewType.
        ContentHolder contentHolder = this.wrapped.handlers[viewType - 1];
        return contentHolder.createViewHolder(contentHolder.createView(viewGroup));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the view type rather than on the position, so any row whose type maps to 0
        // is bound as a header.
        if (getItemViewType(position) == 0) {
            this.header.bind((HeaderViewHolder) holder);
        } else {
            this.wrapped.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        int itemViewType = this.wrapped.getItemViewType(position - 1);
        // Example: wrapped type 2 at position 3 (wrapped position 2) becomes 3, and
        // onCreateViewHolder maps that back to handler index 2.
        if (itemViewType >= 0) {
            return itemViewType + 1;
        }
        // A negative wrapped type is reported and replaced by 0, so that row is created and bound
        // as the header type.
        ErrorReporter.report("wrapped adapter cannot return a negative item view type");
        return 0;
    }
}
