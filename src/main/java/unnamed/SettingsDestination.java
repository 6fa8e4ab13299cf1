/*
 * Four settings-related destination constants, ordered as declared.
 */
package unnamed;

public enum SettingsDestination {
    OPEN_SOURCE_LICENSES,
    SETTINGS_SOLVIREL_LOGO,
    SETTINGS_BEAR,
    LONG_PRESS_NOTIFICATIONS_BG
}
