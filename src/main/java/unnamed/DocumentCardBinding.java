/*
 * View binding that holds the views of a document card layout: a close button, a footer container,
 * a plan list, primary and secondary subscribe controls, and a disclaimer text. getRoot returns
 * the outer ConstraintLayout.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import component.Button;
import component.SolvirelImageView;
import component.TextView;

public final class DocumentCardBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final SolvirelImageView closeButton;

    public final ConstraintLayout footerContainer;

    public final RecyclerView planList;

    public final Button primarySubscribeButton;

    /**
     * Unlike the primary subscribe control, the secondary one is a TextView, not a Button.
     */
    public final TextView secondarySubscribeButton;

    public final TextView subscribeDisclaimer;

    /**
     * Only stores the references; each argument position maps to one field, so passing the views
     * in another order silently swaps them.
     */
    public DocumentCardBinding(ConstraintLayout rootView, SolvirelImageView solvirelImageView, ConstraintLayout containerLayout, RecyclerView irecyclerView, Button ibutton, TextView ititleText, TextView isubtitleText) {
        this.rootView = rootView;
        this.closeButton = solvirelImageView;
        this.footerContainer = containerLayout;
        this.planList = irecyclerView;
        this.primarySubscribeButton = ibutton;
        this.secondarySubscribeButton = ititleText;
        this.subscribeDisclaimer = isubtitleText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
