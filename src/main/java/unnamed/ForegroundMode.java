/*
 * Two-state flag telling whether work runs in the foreground or in the background.
 */
package unnamed;

public enum ForegroundMode {
    FOREGROUND,
    BACKGROUND
}
