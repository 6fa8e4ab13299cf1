/*
 * Callbacks through which download and delete events reach registered clients. DownloadEngine
 * delivers the download events from its send methods.
 */
package com.norleno.audioengine;

public interface DownloadListener {

    void downloadStarted(String id,
                         Integer chapterNumber,
                         Integer partNumber);

    void downloadPaused(String id);

    void downloadCancelled(String id);

    void downloadComplete(String id,
                          Integer chapterNumber,
                          Integer partNumber);

    void downloadFailed(String id, Integer errorNumber, String message);


    /**
     * DownloadEngine.sendDownloadStatus passes bytes downloaded as position and the total as
     * contentLength.
     */
    void downloadStatus(String id, Long position, Long contentLength);

    void deleteCompleted(String id);

    void deleteFailed(String id, Integer errorNumber, String message);
}
