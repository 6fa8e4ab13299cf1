/*
 * Contract for a selection among a group of track formats. It reports and blacklists tracks by
 * index, updates the chosen track from playback and buffer positions, and answers queries about
 * the selected format, index, reason and data. Defaults make shouldCancelChunkLoad return false
 * and reset and release do nothing, so implementers override them only when they act.
 */
package unnamed;

import java.util.List;

/**
 * A selection of tracks.
 */
public interface TrackSelection {

    boolean isBlacklisted(int index, long blacklistDurationMs);

    boolean blacklist(int index, long blacklistDurationMs);

    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs,
                             long availableDurationUs, List queue,
                             ChunkIterator[] mediaChunkIterators);

    void setPlaybackSpeed(float playbackSpeed);

    void setPlaying(boolean playing);

    void disable();

    void enable();

    int length();

    AudioTrackInfo getFormat(int index);

    int indexOf(AudioTrackInfo format);

    AudioTrackInfo getSelectedTrackFormat();

    int getSelectedIndexInTrackGroup();

    int getSelectedIndex();

    TrackFormatGroup getSelectedFormat();

    int getSelectionReason();

    Object getSelectionData();

    int evaluateQueueSize(long playbackPositionUs, List queue);

    default boolean shouldCancelChunkLoad(
            long playbackPositionUs, SequencedRequest chunk, List queue) {
        return false;
    }

    int evaluateQueueSize(int playbackPositionMs);

    default void reset() {}

    default void release() {}

    int getRank(int index);
}
