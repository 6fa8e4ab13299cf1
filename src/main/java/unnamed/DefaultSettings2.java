/*
 * Holds one shared setting flag, created from SettingsRegistry.SHARED with a false default when
 * the class loads.
 */
package unnamed;

public final class DefaultSettings2 {
    public static final SettingFlag DEFAULT;

    static {
        DEFAULT = SettingsRegistry.SHARED.createFlag("", false);
    }
}
