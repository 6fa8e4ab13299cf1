/*
 * Holds the views of one document card layout for view binding. The constructor stores each view
 * reference exactly as given, and getRoot hands back the rounded root frame, so the whole card can
 * be attached through this one object.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import component.Button;
import component.RoundedFrameLayout;
import component.SolvirelImageView;

public final class DocumentCardViewHolder implements ViewBinding {

    public final RoundedFrameLayout rootView;

    public final SolvirelImageView coverImage;

    public final FrameLayout container;

    public final Button actionButton;

    /**
     * Set separately from selectCheckBox, so the two fields can hold different CheckBox views and
     * must not be swapped.
     */
    public final CheckBox checkBox;

    public final CheckBox selectCheckBox;

    public final ProgressBar progressBar;

    /**
     * This is a second RoundedFrameLayout, distinct from rootView. Code that needs the card's root
     * must use getRoot, not this field.
     */
    public final RoundedFrameLayout contentFrame;

    public final NestedScrollView scrollView;

    /**
     * No argument is checked for null. Each one is stored as passed, and every field is final, so
     * a binding cannot be re-pointed later.
     */
    public DocumentCardViewHolder(
            RoundedFrameLayout rootView,
            SolvirelImageView coverImage,
            FrameLayout container,
            Button actionButton,
            CheckBox checkBox,
            CheckBox selectCheckBox,
            ProgressBar progressBar,
            RoundedFrameLayout contentFrame,
            NestedScrollView scrollView
    ) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.container = container;
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.selectCheckBox = selectCheckBox;
        this.progressBar = progressBar;
        this.contentFrame = contentFrame;
        this.scrollView = scrollView;
    }

    /**
     * Returns the same rootView given to the constructor. Per the ViewBinding contract, this is
     * the view to add to a parent or set as content.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
