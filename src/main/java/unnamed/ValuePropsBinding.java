/*
 * Stores eleven views of one inflated layout, each set once in the constructor, and returns the
 * ConstraintLayout root as the binding's root view.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import component.SolvirelImageView;
import component.TextView;

/**
 * View binding of the subscribe modal's included value-props layout (R.id.include_value_props):
 * SubscribeModalFragment looks the views up and builds it; fields are named after the view ids,
 * in the order the fragment passes them.
 */
public final class ValuePropsBinding implements ViewBinding {
    /**
     * This is the object getRoot returns, typed as ConstraintLayout so callers need no cast.
     */
    public final ConstraintLayout rootView;
    public final SolvirelImageView emailIcon;
    public final TextView reminderValuePropText;
    /**
     * Typed as a plain View, so the divider may be any view class.
     */
    public final View valuePropDivider;
    /**
     * Each numbered icon and text is its own field, so a fourth entry needs a new field and
     * constructor parameter.
     */
    public final SolvirelImageView valuePropIcon1;
    public final SolvirelImageView valuePropIcon2;
    public final SolvirelImageView valuePropIcon3;
    public final TextView valuePropText1;
    public final TextView valuePropText2;
    public final TextView valuePropText3;
    public final TextView valuePropTitleText;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public ValuePropsBinding(ConstraintLayout rootView, SolvirelImageView emailIcon, TextView reminderValuePropText,
                             View valuePropDivider, SolvirelImageView valuePropIcon1, SolvirelImageView valuePropIcon2,
                             SolvirelImageView valuePropIcon3, TextView valuePropText1, TextView valuePropText2,
                             TextView valuePropText3, TextView valuePropTitleText) {
        this.rootView = rootView;
        this.emailIcon = emailIcon;
        this.reminderValuePropText = reminderValuePropText;
        this.valuePropDivider = valuePropDivider;
        this.valuePropIcon1 = valuePropIcon1;
        this.valuePropIcon2 = valuePropIcon2;
        this.valuePropIcon3 = valuePropIcon3;
        this.valuePropText1 = valuePropText1;
        this.valuePropText2 = valuePropText2;
        this.valuePropText3 = valuePropText3;
        this.valuePropTitleText = valuePropTitleText;
    }

    /**
     * Narrows ViewBinding's getRoot return type to ConstraintLayout, which Java allows as a
     * covariant return.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
