/*
 * Seek map over the segment indexes of several streams. For a requested time it returns an
 * earliest seek point and, when one exists, a later one. The times come from the preferred
 * segment, and each byte position is the smallest offset that any segment gives for that time.
 * With no segments it returns the start point twice. With no preferred segment, the requested time
 * itself becomes the earliest time and only that point is computed.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;

/** A {@link DownloadManifest} that combines the seek points of several segments. */
public final class MultiSegmentSeekMap implements DownloadManifest {

    public final long durationUs;

    /**
     * preferredSegment is an index into segments, or -1 when there is none.
     */
    public final AudioStreamConfig[] segments;
    public final int preferredSegment;

    public MultiSegmentSeekMap(long durationUs, AudioStreamConfig[] segments, int preferredSegment) {
        this.durationUs = durationUs;
        this.segments = segments;
        this.preferredSegment = preferredSegment;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public TimeResult getSeekPoints(long position) {
        if (segments.length == 0) {
            return new TimeResult(SeekPoint.START, SeekPoint.START);
        }
        long earliestSeekTimeUs;
        long earliestSeekPosition;
        long latestSeekTimeUs;
        long latestSeekPosition;
        if (preferredSegment != -1) {
            SegmentIndex preferredSeg = segments[preferredSegment].reader;
            // floorIndex is tried first and ceilingIndex is the fallback; when both return -1 the
            // result is the start point.
            int floorIndex = preferredSeg.floorIndex(position);
            if (floorIndex == -1) {
                floorIndex = preferredSeg.ceilingIndex(position);
            }

            long[] offsets = preferredSeg.offsets;
            long[] timesUs = preferredSeg.timesUs;
            if (floorIndex == -1) {
                return new TimeResult(SeekPoint.START, SeekPoint.START);
            }
            earliestSeekTimeUs = timesUs[floorIndex];
            earliestSeekPosition = offsets[floorIndex];
            // A second point is taken only when the chosen entry lies before the request and is
            // not the last entry. Example: with entries at 0, 2s and 4s and a request at 3s,
            // earliest is 2s and latest is 4s, provided ceilingIndex returns a different index.
            if (earliestSeekTimeUs < position && floorIndex < preferredSeg.size - 1) {
                int ceilingIndex = preferredSeg.ceilingIndex(position);
                if (ceilingIndex != -1 && ceilingIndex != floorIndex) {
                    latestSeekTimeUs = timesUs[ceilingIndex];
                    latestSeekPosition = offsets[ceilingIndex];
                } else {
                    // This time value is a sentinel meaning there is no later point, and it is
                    // checked for again below.
                    latestSeekPosition = -1L;
                    latestSeekTimeUs = -9223372036854775807L;
                }
            } else {
                latestSeekPosition = -1L;
                latestSeekTimeUs = -9223372036854775807L;
            }
        } else {
            // Position Long.MAX_VALUE lets the first Math.min from any segment replace it. If no
            // segment finds an index, the earliest point keeps this position.
            earliestSeekPosition = Long.MAX_VALUE;
            earliestSeekTimeUs = position;
            latestSeekPosition = -1L;
            latestSeekTimeUs = -9223372036854775807L;
        }

        for (int i = 0; i < segments.length; i++) {
            // The preferred segment's own offsets were already used above.
            if (i != preferredSegment) {
                SegmentIndex index = segments[i].reader;
                long[] offsets = index.offsets;
                int floorIndex = index.floorIndex(earliestSeekTimeUs);
                if (floorIndex == -1) {
                    floorIndex = index.ceilingIndex(earliestSeekTimeUs);
                }

                if (floorIndex != -1) {
                    // Taking the minimum keeps the earliest byte position that any segment gives
                    // for this time.
                    earliestSeekPosition = Math.min(offsets[floorIndex], earliestSeekPosition);
                }

                if (latestSeekTimeUs != -9223372036854775807L) {
                    int latestIndex = index.floorIndex(latestSeekTimeUs);
                    if (latestIndex == -1) {
                        latestIndex = index.ceilingIndex(latestSeekTimeUs);
                    }

                    if (latestIndex != -1) {
                        // This is reached only when a later time exists, so the starting value is
                        // the preferred segment's own offset.
                        latestSeekPosition = Math.min(offsets[latestIndex], latestSeekPosition);
                    }
                }
            }
        }

        SeekPoint earliest = new SeekPoint(earliestSeekTimeUs, earliestSeekPosition);
        // Without a later time, both points in the result are the earliest one.
        if (latestSeekTimeUs == -9223372036854775807L) {
            return new TimeResult(earliest, earliest);
        }
        return new TimeResult(earliest, new SeekPoint(latestSeekTimeUs, latestSeekPosition));
    }
}
