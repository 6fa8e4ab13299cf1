/*
 * View binding for an item that holds a root layout, an inner container, a label and an icon. Its
 * two constructors take the same views in different parameter orders and record which order was
 * used in kind.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import component.SolvirelImageView;
import component.TextView;

public final class ItemBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextView label;
    public final SolvirelImageView icon;

    public ItemBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, TextView textView, SolvirelImageView solvirelImageView) {
        this.kind = 0;
        this.root = rootView;
        this.container = constraintLayout;
        this.label = textView;
        this.icon = solvirelImageView;
    }

    @Override
    public final View getRoot() {
        int i = this.kind;
        // Both kinds return the same root view; kind does not affect the result.
        return this.root;
    }

    public ItemBinding(ConstraintLayout rootView, SolvirelImageView solvirelImageView, ConstraintLayout constraintLayout, TextView textView) {
        this.kind = 1;
        this.root = rootView;
        this.icon = solvirelImageView;
        this.container = constraintLayout;
        this.label = textView;
    }
}
