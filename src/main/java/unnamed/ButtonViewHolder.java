/*
 * View holder built from a TypedHolder: the primary view becomes the ConstraintLayout passed to
 * the superclass, and the secondary view is kept as the Button.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import component.Button;

public final class ButtonViewHolder extends BaseViewHolder2 {

    public final Button button;

    public ButtonViewHolder(TypedHolder typedHolder) {
        super((ConstraintLayout) typedHolder.primary, 0);
        this.button = (Button) typedHolder.secondary;
    }
}
