package unnamed;

/**
 * A row of the remote feature flags page (RemoteFeatureFlagFragment): the flag's server name and whether the last
 * sync of app/feature_flags turned it on.
 */
public final class RemoteFeatureFlagItem implements SettingItem {
    public final FeatureFlagV2 flag;

    public RemoteFeatureFlagItem(FeatureFlagV2 flag) {
        this.flag = flag;
    }

    @Override
    public final String getDescription() {
        return flag.name();
    }

    @Override
    public final String getSummary() {
        return flag.isEnabled() ? "On" : "Off";
    }

    @Override
    public final String key() {
        return flag.name();
    }
}
