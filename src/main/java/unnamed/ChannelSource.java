/*
 * Contract for a source that reports a position in microseconds and keeps playback speed
 * parameters; by default it reports no skipped silence.
 */
package unnamed;

public interface ChannelSource {
    default boolean hasSkippedSilence() {
        return false;
    }

    void setPlaybackSpeedParams(PlaybackSpeedParams playbackSpeedParams);

    PlaybackSpeedParams getPlaybackSpeedParams();

    long getPositionUs();
}
