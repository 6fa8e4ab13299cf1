/*
 * Seek map that always reports itself seekable. A seek time is mapped through source, turned into
 * a position by SearchPositionCalculator from the first offset, bitrate and offset bounds, and
 * returned as one seek point.
 */
package unnamed;

public final class SeekableTimeline implements DownloadManifest {
    public final long durationUs;
    public final long firstOffset;
    public final long maxOffset;
    public final long minOffset;
    public final long bitrate;
    public final LongMapper source;

    public SeekableTimeline(LongMapper source, long durationUs, long firstOffset, long bitrate, long minOffset, long maxOffset) {
        this.source = source;
        this.durationUs = durationUs;
        this.firstOffset = firstOffset;
        this.bitrate = bitrate;
        this.minOffset = minOffset;
        this.maxOffset = maxOffset;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final TimeResult getSeekPoints(long timeUs) {
        long position = this.source.apply3(timeUs);
        // The second argument is always 0.
        long secondPosition = SearchPositionCalculator.calculate(position, 0L, this.firstOffset, this.bitrate, this.minOffset, this.maxOffset);
        SeekPosition seekPoint = new SeekPosition(timeUs, secondPosition);
        // The same point fills both entries, so callers get no bracketing pair of points.
        return new TimeResult(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
