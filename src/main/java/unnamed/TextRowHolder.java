package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import component.TextView;

/**
 * Holder that takes its views from the binding once, at construction. contentGroup lets the row
 * toggle several constrained views together.
 */
public final class TextRowHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final android.widget.TextView startLabel;
    public final android.widget.TextView endLabel;
    public final Group contentGroup;

    /**
     * The binding is SettingsAdapter's kind-8 SubscriptionBinding (the plan row), whose views stand
     * in the banner-named slots in its constructor order: creditsLayout, description, divider,
     * title, unlockRenewalDate, unlocksAvailable.
     */
    public TextRowHolder(SubscriptionBinding binding) {
        super((ConstraintLayout) binding.getRoot());
        title = (TextView) binding.thumbnail;
        subtitle = (TextView) binding.caret;
        startLabel = (android.widget.TextView) binding.topDivider;
        endLabel = (android.widget.TextView) binding.title;
        contentGroup = (Group) binding.bottomDivider;
    }
}
