package unnamed;

import com.solvirel.presentation.settings.fragment.SettingsTopFragment;

/**
 * Settings row for the account flow row (log in / sign up) of the signed-out header; it holds no option data, only the fragment whose view model its click
 * goes to.
 */
public final class AccountFlowItem implements SettingItem {
    public final SettingsTopFragment fragment;

    public AccountFlowItem(SettingsTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getDescription() {
        return "";
    }
}
