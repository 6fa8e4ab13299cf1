/*
 * Holds the views of one plan-list card so a holder can reach them without looking them up again.
 * The constructor takes every view and stores each in a final field, so a binding points at the
 * same views for its whole life. The fields form the card itself, an infographic, three blocks of
 * four views each (container, description, icon, title), the new titles' covers and label, and the
 * card's title. getRoot hands the card back to whoever places the binding in a list.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import component.SolvirelImageView;

/**
 * The views of the plan list's "what's different" card (item_subscription_list_manual_transition_
 * difference, SubscriptionListAdapter): an infographic and three blocks (monthly unlocks, more
 * titles, no unclear limits) of container, description, icon and title, the new titles' covers and
 * label, and the card's title. The card's texts are its layout's own; IndexedHandler binds nothing.
 */
public final class ManualTransitionDifferenceBinding implements ViewBinding {
    /**
     * Kept as MaterialCardView rather than View so callers can make card-specific calls, while
     * getRoot returns it under the interface's View type.
     */
    public final MaterialCardView root;
    public final SolvirelImageView infographic;
    /**
     * Each block has the same four views in the same order, in the fields and in the constructor's
     * parameters alike.
     */
    public final LinearLayout monthlyUnlocksContainer;
    public final TextView monthlyUnlocksDescription;
    public final SolvirelImageView monthlyUnlocksIcon;
    public final TextView monthlyUnlocksTitle;
    public final LinearLayout moreTitlesContainer;
    public final TextView moreTitlesDescription;
    public final SolvirelImageView moreTitlesIcon;
    public final TextView moreTitlesTitle;
    public final SolvirelImageView newTitleCovers;
    public final TextView newTitlesLabel;
    public final LinearLayout noUnclearLimitsContainer;
    public final TextView noUnclearLimitsDescription;
    public final SolvirelImageView noUnclearLimitsIcon;
    public final TextView noUnclearLimitsTitle;
    public final TextView title;

    /**
     * Parameters are positional, and neighbouring ones often share a type, such as
     * monthlyUnlocksDescription and monthlyUnlocksTitle, both TextView. Swapping two of these at a
     * call site still compiles but puts the text in the wrong view, so a caller must keep this
     * exact order.
     */
    public ManualTransitionDifferenceBinding(MaterialCardView root, SolvirelImageView infographic,
                                             LinearLayout monthlyUnlocksContainer, TextView monthlyUnlocksDescription,
                                             SolvirelImageView monthlyUnlocksIcon, TextView monthlyUnlocksTitle,
                                             LinearLayout moreTitlesContainer, TextView moreTitlesDescription,
                                             SolvirelImageView moreTitlesIcon, TextView moreTitlesTitle,
                                             SolvirelImageView newTitleCovers, TextView newTitlesLabel,
                                             LinearLayout noUnclearLimitsContainer, TextView noUnclearLimitsDescription,
                                             SolvirelImageView noUnclearLimitsIcon, TextView noUnclearLimitsTitle,
                                             TextView title) {
        // The views are stored as given, with no null check, so a missing view only shows up when
        // a caller uses that field.
        this.root = root;
        this.infographic = infographic;
        this.monthlyUnlocksContainer = monthlyUnlocksContainer;
        this.monthlyUnlocksDescription = monthlyUnlocksDescription;
        this.monthlyUnlocksIcon = monthlyUnlocksIcon;
        this.monthlyUnlocksTitle = monthlyUnlocksTitle;
        this.moreTitlesContainer = moreTitlesContainer;
        this.moreTitlesDescription = moreTitlesDescription;
        this.moreTitlesIcon = moreTitlesIcon;
        this.moreTitlesTitle = moreTitlesTitle;
        this.newTitleCovers = newTitleCovers;
        this.newTitlesLabel = newTitlesLabel;
        this.noUnclearLimitsContainer = noUnclearLimitsContainer;
        this.noUnclearLimitsDescription = noUnclearLimitsDescription;
        this.noUnclearLimitsIcon = noUnclearLimitsIcon;
        this.noUnclearLimitsTitle = noUnclearLimitsTitle;
        this.title = title;
    }

    /**
     * Required by ViewBinding, and it returns the same card object on every call.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
