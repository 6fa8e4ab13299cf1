/*
 * Binds the views of one subscription plan list item. inflate inflates the item layout, looks up
 * its child views by id, reports and returns null when a required one is missing, and builds the
 * holder through the variant 2 constructor. Because the three constructors store their arguments
 * into the same twelve Object fields in different orders, a field's name need not match the view
 * it holds. getRoot casts root back to ConstraintLayout for every variant.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.UnderlinedTextView;

import component.Button;
import component.SolvirelImageView;
import component.TextView;

/**
 * Four constructors fill the same twelve untyped fields with different kinds of objects. variant
 * records which constructor ran, and callers cast fields back to the types that constructor
 * stored. Variant 3 (Material's ShapeAppearanceModel.Builder: corner treatments, corner sizes and
 * edge treatments, built into a ubf by toState) stands word for word in the library twin
 * SubscriptionPlanViewHolderLibraryTwin; the app uses the real Material class.
 */
public final class SubscriptionPlanViewHolder implements ViewBinding {
    /**
     * Set only by the constructors, to 0, 1 or 2; getRoot gives the same result for each value.
     */
    public final int variant;
    /**
     * Public and mutable; the cast in getRoot relies on this field still holding a
     * ConstraintLayout.
     */
    public Object root;
    public Object currentPlan;
    public Object proratedPriceLabel;
    public Object promoBadge;
    public Object subscribeButton;
    public Object trialUnlocksCount;
    public Object secondarySubscribeButton;
    public Object planPrice;
    public Object planUnlocksCount;
    public Object cancelAnytimeText;
    public Object planNameText;
    public Object selectedIcon;

    /**
     * Parameters are not stored in declaration order. promoBadge gets the first image,
     * proratedPriceLabel the second, subscribeButton the third and trialUnlocksCount the fourth,
     * while textView5 goes to cancelAnytimeText and textView4 to planNameText.
     * secondarySubscribeButton holds a LinearLayout and selectedIcon a RatingBar.
     */
    public SubscriptionPlanViewHolder(ConstraintLayout constraintLayout, TextView textView,
                                      SolvirelImageView solvirelImageView, TextView textView2, SolvirelImageView solvirelImageView2,
                                      TextView textView3, LinearLayout linearLayout,
                                      TextView textView5, RatingBar ratingBar, SolvirelImageView solvirelImageView3, TextView textView4,
                                      SolvirelImageView solvirelImageView4) {
        this.variant = 0;
        this.root = constraintLayout;
        this.currentPlan = textView;
        this.promoBadge = solvirelImageView;
        this.planPrice = textView2;
        this.proratedPriceLabel = solvirelImageView2;
        this.planUnlocksCount = textView3;
        this.secondarySubscribeButton = linearLayout;
        this.cancelAnytimeText = textView5;
        this.selectedIcon = ratingBar;
        this.subscribeButton = solvirelImageView3;
        this.planNameText = textView4;
        this.trialUnlocksCount = solvirelImageView4;
    }

    /**
     * Stores each argument in the field of the same name, except cancelAnytime and planName, which
     * go to cancelAnytimeText and planNameText. Here proratedPriceLabel holds a Repository and
     * trialUnlocksCount a ConstraintLayout.
     */
    public SubscriptionPlanViewHolder(ConstraintLayout root, TextView currentPlan, Repository proratedPriceLabel, SolvirelImageView promoBadge, Button subscribeButton,
                                      ConstraintLayout trialUnlocksCount, Button secondarySubscribeButton, TextView planPrice, TextView planUnlocksCount, TextView cancelAnytime, TextView planName,
                                      UnderlinedTextView selectedIcon) {
        this.variant = 1;
        this.root = root;
        this.currentPlan = currentPlan;
        this.proratedPriceLabel = proratedPriceLabel;
        this.promoBadge = promoBadge;
        this.subscribeButton = subscribeButton;
        this.trialUnlocksCount = trialUnlocksCount;
        this.secondarySubscribeButton = secondarySubscribeButton;
        this.planPrice = planPrice;
        this.planUnlocksCount = planUnlocksCount;
        this.cancelAnytimeText = cancelAnytime;
        this.planNameText = planName;
        this.selectedIcon = selectedIcon;
    }

    /**
     * Several arguments land in fields with other names: planContainer in proratedPriceLabel,
     * proratedPriceLabel in subscribeButton, promoBadgeText in trialUnlocksCount, promoBadgeIcon
     * in promoBadge, subscribeButton in secondarySubscribeButton, and secondarySubscribeButton in
     * selectedIcon.
     */
    public SubscriptionPlanViewHolder(ConstraintLayout rootView, TextView currentPlan, ConstraintLayout planContainer,
                                      TextView planPrice, TextView planUnlocksCount, TextView cancelAnytime, TextView planName,
                                      TextView proratedPriceLabel, TextView promoBadgeText, SolvirelImageView promoBadgeIcon, Button subscribeButton, TextView secondarySubscribeButton) {
        this.variant = 2;
        this.root = rootView;
        this.currentPlan = currentPlan;
        this.proratedPriceLabel = planContainer;
        this.planPrice = planPrice;
        this.planUnlocksCount = planUnlocksCount;
        this.cancelAnytimeText = cancelAnytime;
        this.planNameText = planName;
        this.subscribeButton = proratedPriceLabel;
        this.trialUnlocksCount = promoBadgeText;
        this.promoBadge = promoBadgeIcon;
        this.secondarySubscribeButton = subscribeButton;
        this.selectedIcon = secondarySubscribeButton;
    }

    /**
     * The layout's root must be a ConstraintLayout, and each found view must have the type it is
     * cast to. planName, planPrice, planUnlocksCount, promoBadge, proratedPriceLabel and
     * trialUnlocksCount are required; a missing one is reported through ErrorReporter.fail and
     * null is returned. currentPlan, secondarySubscribeButton, selectedIcon and subscribeButton
     * are not checked and may be null in the holder.
     */
    public static SubscriptionPlanViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_subscription_list_subscription_plan, parent, false);

        TextView cancelAnytime = (TextView) ViewFinder.find(R.id.cancelAnytime, view);

        TextView currentPlan = (TextView) ViewFinder.find(R.id.currentPlan, view);
        ConstraintLayout root = (ConstraintLayout) view;
        TextView planName = (TextView) ViewFinder.find(R.id.planName, view);
        if (planName == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.planName)));
            return null;
        }
        TextView planPrice = (TextView) ViewFinder.find(R.id.planPrice, view);
        if (planPrice == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.planPrice)));
            return null;
        }
        TextView planUnlocksCount = (TextView) ViewFinder.find(R.id.planUnlocksCount, view);
        if (planUnlocksCount == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.planUnlocksCount)));
            return null;
        }
        TextView promoBadge = (TextView) ViewFinder.find(R.id.promoBadge, view);
        if (promoBadge == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.promoBadge)));
            return null;
        }
        TextView proratedPriceLabel = (TextView) ViewFinder.find(R.id.proratedPriceLabel, view);
        if (proratedPriceLabel == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.proratedPriceLabel)));
            return null;
        }
        TextView secondarySubscribeButton = (TextView) ViewFinder.find(R.id.secondarySubscribeButton, view);
        SolvirelImageView selectedIcon = (SolvirelImageView) ViewFinder.find(R.id.selectedIcon, view);
        Button subscribeButton = (Button) ViewFinder.find(R.id.subscribeButton, view);
        TextView trialUnlocksCount = (TextView) ViewFinder.find(R.id.trialUnlocksCount, view);
        if (trialUnlocksCount == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.trialUnlocksCount)));
            return null;
        }
        // Arguments line up with the variant 2 constructor by type, not by name. As a result,
        // planPrice holds the planName view, planUnlocksCount the planPrice view,
        // cancelAnytimeText the planUnlocksCount view, and planNameText the promoBadge view.
        // subscribeButton holds the proratedPriceLabel view, trialUnlocksCount the
        // secondarySubscribeButton view, promoBadge the selectedIcon view,
        // secondarySubscribeButton the subscribeButton view, and selectedIcon the
        // trialUnlocksCount view. proratedPriceLabel holds the root itself.
        return new SubscriptionPlanViewHolder(root, currentPlan, root, planName, planPrice, planUnlocksCount, promoBadge,
                proratedPriceLabel, secondarySubscribeButton, selectedIcon, subscribeButton, trialUnlocksCount);
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }
}
