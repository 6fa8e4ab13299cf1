package unnamed;

import com.solvirel.presentation.settings.fragment.SettingsTopFragment;

/**
 * Settings row (view type 101, layout settings_build_metadata_item) that shows the app's build
 * data: the fields of the BuildInfo option it is built from (environment, version, git, device id
 * and brand, one text each in the layout), and the fragment its touches go to.
 */
public final class BuildMetadataItem implements SettingItem {
    public final SettingsTopFragment fragment;
    public final String environment;
    public final String version;
    public final String git;
    public final String deviceId;
    public final String brand;

    public BuildMetadataItem(BuildInfo option, SettingsTopFragment fragment) {
        this.fragment = fragment;
        this.environment = option.getEnvironment();
        this.version = option.getVersion();
        this.git = option.getGit();
        this.deviceId = option.getDeviceId();
        this.brand = option.getBrand();
    }

    @Override
    public final String getDescription() {
        // Like the other rows built from a header option, this row has no description text.
        return "";
    }
}
