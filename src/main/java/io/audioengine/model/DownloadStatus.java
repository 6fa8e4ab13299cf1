/*
 * Four states a piece of content's download can be in.
 */
package io.audioengine.model;

public enum DownloadStatus {
    NOT_DOWNLOADED,
    DOWNLOADING,
    PAUSED,
    DOWNLOADED
}
