/*
 * Lists four download states, with ordinals running from 0 for NONE to 3 for COMPLETED.
 */
package unnamed;

public enum DownloadState3 {
    NONE,
    QUEUED,
    IN_PROGRESS,
    COMPLETED;
}
