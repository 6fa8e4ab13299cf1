/*
 * Wraps a sample stream so reads stop at a clipping period's end position and are held back while
 * the period has a pending discontinuity. readData and skipData return -3, and isReady returns
 * false, while a discontinuity is pending. Once a read reaches the end, the stream latches
 * pendingEndOfStream, and every later read returns -4 with buffer flags 4.
 */
package unnamed;

public final class ClippedSampleStream implements MediaSampleSource {
    public final ClippingPeriod clippingPeriod;
    /**
     * Set only once the end is reached and never cleared in this class.
     */
    public boolean pendingEndOfStream;
    public final MediaSampleSource sampleStream;

    public ClippedSampleStream(ClippingPeriod clippingPeriod, MediaSampleSource sampleStream) {
        this.clippingPeriod = clippingPeriod;
        this.sampleStream = sampleStream;
    }

    @Override
    public final void maybeThrowError() throws OutOfSpaceException {
        this.sampleStream.maybeThrowError();
    }

    @Override
    public final int readData(TypedHolder typedHolder, SampleBuffer buffer, int flags) {
        ClippingPeriod period = this.clippingPeriod;
        if (period.hasPendingDiscontinuity()) {
            return -3;
        }
        if (this.pendingEndOfStream) {
            buffer.flags = 4;
            return -4;
        }
        // Read before the inner read, so the end check below uses the position from before this
        // read.
        long bufferedPosition = period.getBufferedPosition();
        int result = this.sampleStream.readData(typedHolder, buffer, flags);
        // Any result other than -3 resets the period's pending discontinuity position to
        // -9223372036854775807L.
        if (period.pendingDiscontinuityPosition != -9223372036854775807L && result != -3) {
            period.pendingDiscontinuityPosition = -9223372036854775807L;
        }
        if (result == -5) {
            long start = period.startPosition;
            long end = period.endPosition;
            TrackFormat format = (TrackFormat) typedHolder.secondary;
            format.getClass();
            int encoderPadding = format.encoderPadding;
            int encoderDelay = format.encoderDelay;
            if (encoderDelay != 0 || encoderPadding != 0) {
                // Clipping drops the stream's leading delay and trailing padding.
                int delay = start != 0L ? 0 : encoderDelay;
                int padding = end != Long.MIN_VALUE ? 0 : encoderPadding;
                FormatBuilder builder = format.buildUpon();
                builder.encoderDelay = delay;
                builder.encoderPadding = padding;
                typedHolder.secondary = new TrackFormat(builder);
            }
            return -5;
        }
        long end = period.endPosition;
        // The stream ends when a -4 buffer's timeUs reaches end, or when a -3 read began with
        // bufferedPosition Long.MIN_VALUE and the buffer is not waiting for keys. An end of
        // Long.MIN_VALUE skips this check, so no sample is cut.
        if (end != Long.MIN_VALUE && ((result == -4 && buffer.timeUs >= end) || (result == -3 && bufferedPosition == Long.MIN_VALUE && !buffer.waitingForKeys))) {
            buffer.clear();
            buffer.flags = 4;
            this.pendingEndOfStream = true;
            return -4;
        }
        return result;
    }

    @Override
    public final boolean isReady() {
        return !this.clippingPeriod.hasPendingDiscontinuity() && this.sampleStream.isReady();
    }

    @Override
    public final int skipData(long positionUs) {
        if (this.clippingPeriod.hasPendingDiscontinuity()) {
            return -3;
        }
        return this.sampleStream.skipData(positionUs);
    }
}
