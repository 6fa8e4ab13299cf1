/*
 * Wraps a MultiHolder binding as a RecyclerView view holder whose item view is the binding's
 * primary view, cast to CardView.
 */
package unnamed;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final MultiHolder binding;

    public CardViewHolder(MultiHolder binding) {
        // The cast throws ClassCastException if the primary view is not a CardView.
        super((CardView) binding.primary);
        this.binding = binding;
    }
}
