/*
 * Settings entry that copies the primary and secondary flags of a BuildSettingOption at
 * construction and keeps the owning SettingsTopFragment.
 */
package unnamed;

import com.solvirel.presentation.settings.fragment.SettingsTopFragment;

public final class SeamlessSyncToggleItem implements SettingItem {
    public final SettingsTopFragment fragment;
    public final boolean enabledA;
    public final boolean enabledB;

    public SeamlessSyncToggleItem(BuildSettingOption buildSettingOption, SettingsTopFragment settingsTopFragment) {
        this.fragment = settingsTopFragment;
        this.enabledA = buildSettingOption.primaryEnabled;
        this.enabledB = buildSettingOption.secondaryEnabled;
    }

    @Override
    public final String getDescription() {
        return "seamless_sync_toggle";
    }
}
