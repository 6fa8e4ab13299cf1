/*
 * Playback callback where only onFinished must be implemented; the other event callbacks do
 * nothing by default, and getState reports 0.
 */
package unnamed;

import io.audioengine.model.PlaybackEvent;

public interface PlaybackListener {
    void onFinished();

    default int getState() {
        return 0;
    }

    default void onEvent(PlaybackEvent event) {
    }

    default void onPosition(int currentMs, long durationMs) {
    }
}
