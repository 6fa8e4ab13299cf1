package unnamed;

/**
 * The app's server-controlled feature flags. FeatureFlagsSyncWorker fetches app/feature_flags and
 * sets each flag found by its server name ({@link #fromName}); a flag stays off until a sync has
 * turned it on. Each constant's name is the flag's server name.
 */
public enum FeatureFlagV2 {
    android_carousel_accessibility_actions,
    libraryHeader;

    private volatile boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The flag with server name {@code name}, or null for a flag this app does not know. */
    public static FeatureFlagV2 fromName(String name) {
        for (FeatureFlagV2 flag : values()) {
            if (flag.name().equals(name)) {
                return flag;
            }
        }
        return null;
    }
}
