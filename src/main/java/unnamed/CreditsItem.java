package unnamed;

import com.solvirel.presentation.settings.fragment.SettingsTopFragment;

/**
 * Settings row for the credits row of the greeting banner tier; it holds no option data, only the fragment whose view model its click
 * goes to.
 */
public final class CreditsItem implements SettingItem {
    public final SettingsTopFragment fragment;

    public CreditsItem(SettingsTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getDescription() {
        return "";
    }
}
