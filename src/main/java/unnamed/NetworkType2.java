/*
 * Six network requirement levels, with NOT_REQUIRED at ordinal 0.
 */
package unnamed;

public enum NetworkType2 {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED,
    TEMPORARILY_UNMETERED;

    NetworkType2() {
    }
}
