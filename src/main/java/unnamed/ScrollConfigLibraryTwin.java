package unnamed;

// Library twin, kept out of every build: the member of unnamed/ScrollConfig that
// copies Firebase Analytics' measurement flag factory (the "measurement.*" flags' default config
// over the measurement service's preference store), moved here word for word. Its readers
// (MeasurementFlag, FeatureFlagSupplier, FlagProvider, ...) are library twins or left out; the app
// uses the real library.
public final class ScrollConfigLibraryTwin {
    public static final ScrollParams DEFAULT_CONFIG;

    static {
        PreferenceStore preferenceStore = ServiceCache.preferenceStore;
        DEFAULT_CONFIG = new ScrollParams(preferenceStore, 81);
    }
}
