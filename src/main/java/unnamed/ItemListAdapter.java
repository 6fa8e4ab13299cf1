/*
 * RecyclerView adapter whose items carry their own view type, view class and data.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemListAdapter extends BaseListAdapter2 {
    @Override
    public final int getItemViewType(int position) {
        return ((AdapterItem) getItemAt(position)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast to UpdatableView is reached only after isInstance succeeds, so viewClass must
        // name an UpdatableView type.
        AdapterItem viewModel = (AdapterItem) getItemAt(position);
        View view = holder.itemView;
        // Only a view of the item's declared type is given the item's data.
        if (viewModel.viewClass.isInstance(view)) {
            ((UpdatableView) view).update(viewModel.data);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType is passed to inflate unchanged, so each item's
        // viewType must be a value inflate accepts.
        View view = BuilderAppendHelper.inflate(parent, viewType, parent, false);
        return new LoadingViewHolder(view);
    }

    public ItemListAdapter(DiffUtil.ItemCallback diffCallbackBase) {
        super(diffCallbackBase);
    }
}
