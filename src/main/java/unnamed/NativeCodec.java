/*
 * Contract for a buffer processor that is configured through process, fed input buffers and
 * drained of output buffers, with flush, reset and end-of-stream checks. process may reject a
 * format with UnsupportedInputFormatException. adjustTimestamp returns its input unless an
 * implementation overrides it.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface NativeCodec {
    /**
     * A shared zero-capacity direct buffer in native byte order, usable wherever an empty buffer
     * is needed.
     */
    ByteBuffer NATIVE_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    boolean hasOutput();

    void setListener(CodecListener listener);

    void setInputBuffer(ByteBuffer inputBuffer);

    InputFormat process(InputFormat input) throws UnsupportedInputFormatException;

    default long adjustTimestamp(long outputTimeUs) {
        return outputTimeUs;
    }

    ByteBuffer getOutputBuffer();

    void flush();

    void reset();

    boolean isEnded();
}
