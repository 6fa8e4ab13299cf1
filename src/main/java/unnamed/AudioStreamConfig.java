/*
 * Groups one track's format, sample reader and output with mutable sink and pending-count state,
 * and adds a rechunker for TrueHD audio.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput;

public final class AudioStreamConfig {
    public final MediaTrack format;
    public final TrackSampleReader reader;
    public AudioTrackInfo sink;
    public int pendingCount;
    public final TrackOutput writer;
    public final TrueHdRechunker trueHdState;

    public AudioStreamConfig(MediaTrack track, TrackSampleReader sampleReader, TrackOutput trackOutput) {
        this.format = track;
        this.reader = sampleReader;
        this.writer = trackOutput;
        // Only the exact mime string audio/true-hd gets a TrueHdRechunker; every other format
        // leaves trueHdState null.
        this.trueHdState = "audio/true-hd".equals(track.mediaFormat.mimeType) ? new TrueHdRechunker() : null;
    }
}
