/*
 * Row holder for a table-of-contents list. It keeps the header text view from the binding and
 * makes the whole row clickable through a ClickActionListener built from the adapter's fragment,
 * the adapter and this holder.
 */
package unnamed;

import android.view.View;

import component.TextView;

public final class TableOfContentsViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final TextView titleView;

    public TableOfContentsViewHolder(TableOfContentsAdapter adapter, InterestSectionHeaderBinding binding) {
        super(binding.root);
        View itemView = binding.root;
        this.titleView = binding.headerText;

        ClickActionListener clickListener =
                new ClickActionListener(adapter.fragment,
                        adapter, this, 28);

        itemView.setOnClickListener(clickListener);
    }

}
