/*
 * Download states, from not downloaded through requested, active, paused and cancel-requested to
 * downloaded.
 */
package com.norleno.audioengine.model;

public enum DownloadStatus {
    NOT_DOWNLOADED,
    DOWNLOAD_REQUESTED,
    DOWNLOADING,
    PAUSE_REQUESTED,
    PAUSED,
    CANCEL_REQUESTED,
    DOWNLOADED
}
