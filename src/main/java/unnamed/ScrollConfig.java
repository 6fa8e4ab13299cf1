package unnamed;

public final class ScrollConfig {
    public static final ScrollParams DEFAULT_CONFIG;

    static {
        PreferenceStore preferenceStore = ServiceCache.preferenceStore;
        DEFAULT_CONFIG = new ScrollParams(preferenceStore, 81);
    }
}
