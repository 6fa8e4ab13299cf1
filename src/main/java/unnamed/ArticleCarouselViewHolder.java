package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The article card's holder in a document carousel (MultiViewTypeAdapter, view type 1): it keeps the
 * card's binding (a DisappearingItemsAnimator of kind 2), whose root, a ConstraintLayout, is the item view.
 */
public final class ArticleCarouselViewHolder extends RecyclerView.ViewHolder {
    public final DisappearingItemsAnimator binding;

    public ArticleCarouselViewHolder(DisappearingItemsAnimator binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
