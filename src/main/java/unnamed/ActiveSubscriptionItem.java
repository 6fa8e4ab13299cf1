package unnamed;

import com.solvirel.presentation.settings.fragment.SettingsTopFragment;

/**
 * Settings row of a subscription plan, holding the option's values copied at construction: the
 * plan title and description, the unlocks text, whether the unlocks group shows, and the unlocks
 * description (null when there is none; SettingsAdapter then hides the learn-more label).
 */
public final class ActiveSubscriptionItem implements SettingItem {
    public final SettingsTopFragment fragment;
    public final boolean showUnlocks;
    public final String planTitle;
    public final String planDescription;
    public final String unlocksAvailable;
    public final String unlocksDescription;

    public ActiveSubscriptionItem(SubscriptionSettingOption option, SettingsTopFragment fragment) {
        this.fragment = fragment;
        this.showUnlocks = option.getShowUnlocks();
        this.planTitle = option.getPlanTitle();
        this.planDescription = option.getPlanDescription();
        this.unlocksAvailable = option.getUnlocksAvailable();
        this.unlocksDescription = option.getUnlocksDescription();
    }

    @Override
    public final String getDescription() {
        // As the other settings-screen rows: no description (DiffCallback tells the rows apart by type).
        return "";
    }
}
