/*
 * View binding that holds a card's root ConstraintLayout, its image, an inner container and a
 * content TextView, all passed in by the caller. getRoot returns the root field, so the binding
 * does no lookup of its own.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import component.SolvirelImageView;
import component.TextView;

public final class CardViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SolvirelImageView image;
    public final ConstraintLayout container;
    public final TextView content;

    public CardViewBinding(ConstraintLayout root, SolvirelImageView image, ConstraintLayout container, TextView content) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
