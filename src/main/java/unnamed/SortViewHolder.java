package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import component.SolvirelImageView;

/**
 * The sort header of the reader's annotation list (reader_toc_item_sort_annotation):
 * MultiViewTypeAdapter looks up its button and icon when it creates the row.
 */
public final class SortViewHolder extends RecyclerView.ViewHolder {
    public Button sortButton;
    public SolvirelImageView sortIcon;

    public SortViewHolder(View itemView) {
        super(itemView);
    }
}
