package unnamed;

/**
 * Three back-navigation modes: none, back in history, and back up the site map.
 */
public enum HistoryBackMode {
    NONE,
    BACK_IN_HISTORY,
    BACK_UP_SITE_MAP;

    HistoryBackMode() {
    }
}
