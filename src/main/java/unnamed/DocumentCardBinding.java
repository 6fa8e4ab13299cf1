package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import component.Button;
import component.SolvirelImageView;
import component.TextView;

/**
 * Holds the views of one document card as fields. getRoot returns rootView, and container is
 * stored separately from it.
 */
public final class DocumentCardBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final SolvirelImageView image;

    public final ConstraintLayout container;

    public final RecyclerView recyclerView;

    public final Button button;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Arguments are stored in the order given, with no checks.
     */
    public DocumentCardBinding(ConstraintLayout rootView, SolvirelImageView solvirelImageView, ConstraintLayout containerLayout, RecyclerView irecyclerView, Button ibutton, TextView ititleText, TextView isubtitleText) {
        this.rootView = rootView;
        this.image = solvirelImageView;
        this.container = containerLayout;
        this.recyclerView = irecyclerView;
        this.button = ibutton;
        this.titleText = ititleText;
        this.subtitleText = isubtitleText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
