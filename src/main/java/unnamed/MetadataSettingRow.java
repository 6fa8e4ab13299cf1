package unnamed;

import com.solvirel.presentation.settings.fragment.SettingsTopFragment;

/**
 * Settings row for the row that leads to all plans when there is no subscription; it holds no option data, only the fragment whose view model its click
 * goes to.
 */
public final class MetadataSettingRow implements SettingItem {
    public final SettingsTopFragment fragment;

    public MetadataSettingRow(SettingsTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getDescription() {
        return "";
    }
}
