/*
 * View holder built from a DispatchHolder whose primary view becomes the root ConstraintLayout and
 * whose secondary view is kept as the layout field.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutHolder extends BaseViewHolder2 {
    public final ConstraintLayout layout;

    public ConstraintLayoutHolder(DispatchHolder dispatchHolder) {
        super((ConstraintLayout) dispatchHolder.primary, 0);
        ConstraintLayout constraintLayout = (ConstraintLayout) dispatchHolder.secondary;
        // Throws NullPointerException when secondary is null.
        constraintLayout.getClass();
        this.layout = constraintLayout;
    }
}
