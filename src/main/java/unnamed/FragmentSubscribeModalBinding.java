/*
 * Holds the views of the subscribe modal's layout as public final fields, so the fragment reaches
 * each view through one object instead of looking it up again. The constructor stores every
 * argument as given, and getRoot hands back rootView as the layout's root, as the ViewBinding
 * contract requires.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvirel.app.ui.UnderlinedTextView;

import component.Button;
import component.SolvirelImageView;
import component.TextView;

/**
 * View binding of the subscribe modal's layout: SubscribeModalFragment looks the views up and
 * builds it; fields are named after the view ids (includeValueProps is the included value-props
 * layout), in the order the fragment passes them.
 */
public final class FragmentSubscribeModalBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView highlightedTitleText;
    /**
     * A nested binding: the value-props views are reached through its own fields, not through this
     * class.
     */
    public final ValuePropsBinding includeValueProps;
    public final SolvirelImageView logo;
    public final Button maybeLaterButton;
    /**
     * A second ConstraintLayout field, separate from rootView; getRoot never returns it.
     */
    public final ConstraintLayout rootLayout;
    public final Button submitButton;
    public final TextView subscribeFooterDetails;
    public final TextView subscribeMembershipDetails;
    public final TextView subtitleText;
    public final TextView titleText;
    public final UnderlinedTextView underlinedTitleText;

    /**
     * No argument is checked for null. Five parameters are TextView, two are Button and two are
     * ConstraintLayout, so passing two of the same type in swapped order compiles yet binds the
     * wrong view.
     */
    public FragmentSubscribeModalBinding(ConstraintLayout rootView, TextView highlightedTitleText,
                                         ValuePropsBinding includeValueProps, SolvirelImageView logo,
                                         Button maybeLaterButton, ConstraintLayout rootLayout, Button submitButton,
                                         TextView subscribeFooterDetails, TextView subscribeMembershipDetails,
                                         TextView subtitleText, TextView titleText,
                                         UnderlinedTextView underlinedTitleText) {
        this.rootView = rootView;
        this.highlightedTitleText = highlightedTitleText;
        this.includeValueProps = includeValueProps;
        this.logo = logo;
        this.maybeLaterButton = maybeLaterButton;
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.subscribeFooterDetails = subscribeFooterDetails;
        this.subscribeMembershipDetails = subscribeMembershipDetails;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.underlinedTitleText = underlinedTitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
