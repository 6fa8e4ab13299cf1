/*
 * Holds one list row whose item view is the binding's root, which must be a ConstraintLayout, and
 * keeps the binding for later use.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final DisappearingItemsAnimator binding;

    public ConstraintViewHolder(DisappearingItemsAnimator disappearingItemsAnimator) {
        super((ConstraintLayout) disappearingItemsAnimator.root);
        this.binding = disappearingItemsAnimator;
    }
}
