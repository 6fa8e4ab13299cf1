/*
 * View binding over a constraint layout and its title text view.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import component.TextView;

public final class RootViewHolder implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final ConstraintLayout layout;
    public final TextView titleView;

    public RootViewHolder(ConstraintLayout layout, TextView titleView, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        // Every kind returns the same layout, so any kind value gives the same root.
        switch(this.kind) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }
}
