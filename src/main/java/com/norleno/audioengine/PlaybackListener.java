/*
 * Callbacks for playback events: progress with position, duration and buffered amount, plus
 * preparing, start, pause, stop, completion, seek completion, and failure with a reason.
 */
package com.norleno.audioengine;

public interface PlaybackListener {
    void playbackProgressUpdate(String contentId, int part, int chapter, int current, int duration, int buffered);

    void playbackComplete(String contentId);

    void playbackFailed(String contentId, int part, String reason);

    void playbackStopped(String contentId);

    void playbackStarted(String contentId, Integer partNumber, Integer chapterNumber);

    void playbackPaused(String contentId);

    void playbackPreparing(String contentId, int part, int chapter);

    void seekComplete(String contentId);
}
