/*
 * Screens the app can name, each carrying the lowercase string stored in analyticsName.
 */
package unnamed;

public enum ScreenKind {
    ACCOUNTS_TAB("accounts_tab"),
    AUDIO_PLAYER("audio_player"),
    READER("reader"),
    QUICKVIEW("quickview"),
    CAROUSEL("carousel"),
    PLAYER_SETTINGS("player_settings"),
    UNKNOWN("unknown");

    public final String analyticsName;

    ScreenKind(String analyticsName) {
        this.analyticsName = analyticsName;
    }
}
