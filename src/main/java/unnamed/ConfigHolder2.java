package unnamed;

public final class ConfigHolder2 {

    public static final ConfigHolder2 INSTANCE = new ConfigHolder2();

    static {
        // Reading the field forces the settings transform class to initialize.
        Object settingsStore = V3SettingsTransform.settingsStore;
    }
}
