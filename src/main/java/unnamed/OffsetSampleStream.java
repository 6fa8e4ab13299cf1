/*
 * Wraps a SampleStream and adds offsetUs to the timestamps it reads. Skip positions are moved back
 * by the same amount before they reach the wrapped stream. Errors and readiness pass straight
 * through.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public final class OffsetSampleStream implements SampleStream {
    public final SampleStream stream;
    public final long offsetUs;

    public OffsetSampleStream(SampleStream stream, long offsetUs) {
        this.stream = stream;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void maybeThrowError() throws OutOfSpaceException {
        stream.maybeThrowError();
    }

    @Override
    public final int readData(TypedHolder typedHolder, DecoderInputBuffer buffer, int readFlags) {
        int result = stream.readData(typedHolder, buffer, readFlags);
        // Only a result of -4 shifts the buffer time. For example, timeUs 1000 with offset 500
        // becomes 1500; any other result comes back unchanged.
        if (result == -4) {
            buffer.timeUs += offsetUs;
        }
        return result;
    }

    @Override
    public final boolean isReady() {
        return stream.isReady();
    }

    @Override
    public final int skipData(long positionUs) {
        // The inverse of the read shift: skipping to 1500 with offset 500 asks the wrapped stream
        // for 1000.
        return stream.skipData(positionUs - offsetUs);
    }
}
