/*
 * Settings subclass whose shared `DEFAULT` instance is built from a new `SettingsConfig`.
 */
package unnamed;

public final class DefaultSettings extends BaseSettings {

    public static final DefaultSettings DEFAULT = new DefaultSettings(new SettingsConfig());

    public DefaultSettings(SettingsConfig baseSettings) {
        super(baseSettings);
    }
}
