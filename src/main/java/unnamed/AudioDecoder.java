/*
 * Turns queued input buffers into parsed cue pages: decode runs each buffer's bytes through the
 * shared CueParser and stores the PageIndex and its timing in an output buffer. Parse failures are
 * returned as values, not thrown, so the base decoder can report them.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

import java.nio.ByteBuffer;

public final class AudioDecoder extends BaseDecoder implements PositionedDecoder {
    public final CueParser decoder;

    public AudioDecoder(CueParser parser) {
        super(new ViewRectState[2], new DecodedOutputBuffer[2]);
        // The base constructor must have created every input buffer, so that the loop below
        // reserves 1024 bytes in each one.
        Assertions.checkState(this.inputBufferCount == this.inputBuffers.length);
        for (InputBuffer inputBuffer : this.inputBuffers) {
            inputBuffer.reserve(0x400);
        }
        this.decoder = parser;
    }

    @Override
    public final void seek(long j) {
    }

    @Override
    public final InputBuffer createInputBuffer() {
        return new ViewRectState(1);
    }

    @Override
    public final TimedTask createOutputBuffer() {
        return new DecodedOutputBuffer(this);
    }

    @Override
    public final DecodeException createDecodeError(Throwable th) {
        return new CueDecodeException("Unexpected decode error", th);
    }

    @Override
    public final DecodeException decode(InputBuffer inputBuffer, TimedTask timedTask, boolean z) {
        ViewRectState viewRectState = (ViewRectState)inputBuffer;
        DecodedOutputBuffer outputBuffer = (DecodedOutputBuffer)timedTask;
        try {
            ByteBuffer byteBuffer = viewRectState.data;
            byteBuffer.getClass();
            byte[] bytes = byteBuffer.array();
            // Only bytes 0 up to limit of the backing array are parsed, and array() fails for a
            // buffer that has no backing array.
            int limit = byteBuffer.limit();
            if (z) {
                this.decoder.reset();
            }
            PageIndex pageIndex = this.decoder.parse(0, bytes, limit);
            long timeUs = viewRectState.timeUs;
            long offset = viewRectState.elapsedMillis;
            outputBuffer.timeUs = timeUs;
            outputBuffer.content = pageIndex;
            // If elapsedMillis is Long.MAX_VALUE, the input time is reused instead; for example,
            // timeUs 5000 gives offsetUs 5000.
            outputBuffer.offsetUs = offset != Long.MAX_VALUE ? offset : timeUs;
            outputBuffer.skipped = false;
            return null;
        } catch (CueDecodeException e) {
            return e;
        }
    }
}
