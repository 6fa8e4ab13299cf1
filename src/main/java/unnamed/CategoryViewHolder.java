package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import component.Button;

/**
 * A category chip row of FollowListAdapter kind 0 (the categories carousel): the chip's button,
 * which the adapter titles and gives the category's click listener on bind.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CategoriesCarouselViewItemBinding binding;
    public final Button button;

    public CategoryViewHolder(CategoriesCarouselViewItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.button = binding.button;
    }
}
