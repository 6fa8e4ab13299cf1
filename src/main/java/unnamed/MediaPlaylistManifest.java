/*
 * Immutable media playlist description built in one constructor call. The constructor stores the
 * scalar arguments and keeps copyOf versions of the segment, rendition and trailer lists and the
 * init-data map. It derives the playlist length from the last rendition or segment and clamps the
 * requested start offset into that length. copyWithStreamKeys ignores its keys and returns the
 * same object.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class MediaPlaylistManifest extends PlaylistBase {

    public final int index;

    public final long startPositionUs;

    public final boolean hasStartPosition;

    public final PlaylistConfig config;

    public final long durationUs;

    public final boolean hasDuration;

    public final boolean isSeekable;

    public final int bitrate;

    public final long timeOffsetUs;

    public final int segmentCount;

    public final long startTimeUs;

    public final long endTimeUs;

    public final boolean isEncrypted;

    public final ProtectionData keyInfo;
    public final ControllerInfoList videoStreams;
    public final ControllerInfoList audioStreams;
    public final ClassKeyedMap subtitles;
    public final ControllerInfoList trailers;
    public final ContentEntry metadata;
    public final long lengthUs;

    public final boolean isPrimary;

    public MediaPlaylistManifest(
            int index,
            String baseUri,
            List tags,
            long startOffsetUs,
            boolean startIsPrecise,
            long mediaSequence,
            boolean hasEndTag,
            int playlistType,
            long startTimeUs,
            int version,
            long targetDurationUs,
            long segmentDuration,
            boolean hasIntraSegmentDiscontinuity,
            boolean hasGapTag,
            boolean isEncrypted,
            ProtectionData protectionSchemes,
            List segments,
            List renditions,
            PlaylistConfig config,
            Map sessionKeyDrmInitData,
            List trailers,
            ContentEntry metadata
    ) {
        super(hasIntraSegmentDiscontinuity, tags, baseUri);
        this.index = index;
        this.startTimeUs = startTimeUs;
        this.durationUs = mediaSequence;
        this.hasDuration = hasEndTag;
        this.isSeekable = hasGapTag;
        this.bitrate = playlistType;
        this.timeOffsetUs = segmentDuration;
        this.segmentCount = version;
        this.endTimeUs = targetDurationUs;
        this.isEncrypted = isEncrypted;
        this.isPrimary = startIsPrecise;
        this.keyInfo = protectionSchemes;
        this.videoStreams = ControllerInfoList.copyOf(segments);
        this.audioStreams = ControllerInfoList.copyOf(renditions);
        this.subtitles = ClassKeyedMap.copyOf(sessionKeyDrmInitData);
        this.trailers = ControllerInfoList.copyOf(trailers);
        this.metadata = metadata;
        // Renditions take precedence over segments: length is the last element's startOffset plus
        // duration. For example, a start of 10,000,000 and a duration of 2,000,000 give
        // 12,000,000. Elements must be ExtendedDocumentRecord or ContentEntry respectively, or the
        // casts throw.
        if (!renditions.isEmpty()) {
            ExtendedDocumentRecord last = (ExtendedDocumentRecord) ImageUrlBuilder.last(renditions);
            this.lengthUs = last.startOffset + last.duration;
        } else if (!segments.isEmpty()) {
            ContentEntry most = (ContentEntry) ImageUrlBuilder.last(segments);
            this.lengthUs = most.startOffset + most.duration;
        } else {
            // With nothing to measure, length is 0 and every present start offset clamps to 0.
            this.lengthUs = 0;
        }
        // -9223372036854775807L marks a missing start offset
        this.startPositionUs = startOffsetUs == -9223372036854775807L ?
                -9223372036854775807L :
                startOffsetUs >= 0 ?
                        (Math.min(this.lengthUs, startOffsetUs)) :
                        Math.max(0, this.lengthUs + startOffsetUs);
        // Worked start values for a lengthUs of 12,000,000: 15,000,000 is capped at 12,000,000,
        // -4,000,000 counts back from the end to 8,000,000, and -20,000,000 stops at 0. The flag
        // is true only for offsets of zero or more, so the missing marker and from-end offsets
        // give false.
        this.hasStartPosition = startOffsetUs >= 0;
        this.config = config;
    }

    @Override
    public final Object copyWithStreamKeys(List streamKeys) {
        return this;
    }
}
