/*
 * Five outcomes of an update check, ranging from unable to determine to update required.
 */
package unnamed;

public enum UpdateStatus {
    UNABLE_TO_DETERMINE,
    NO_UPDATE_NEEDED,
    UPDATE_AVAILABLE,
    UPDATE_RECOMMENDED,
    UPDATE_REQUIRED
}
