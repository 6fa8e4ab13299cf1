/*
 * Wraps a media codec behind buffer-level calls: dequeue input and output indices, fill and queue
 * input buffers, plain or encrypted, then render or release output buffers, plus start, flush,
 * release, surface and parameter changes, and a listener with its handler.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public interface MediaCodecWrapper {
    void setDescriptions(ArrayList descriptions);

    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    MediaFormat getOutputFormat2();

    ByteBuffer getInputBuffer2(int index);

    ByteBuffer getOutputBuffer2(int index);

    void queueInputBuffer2(int index, int offset, int size, long timeUs);

    void queueSecureInputBuffer2(int index, SampleCryptoInfo cryptoInfo, long timeUs, int flags);

    void releaseBuffer(int index);

    void renderOutputBuffer(int index, long renderTime);

    void setListener(HandlerCallback callback, Handler handler);

    void release2();

    void setOutputFormats(ArrayList formats);

    void setOutputSurface2(Surface surface);

    void setParameters2(Bundle params);

    void start2();

    void flush();

    void discardBuffer(int index);

    default void postTask(DispatchRunnable9 task) {
        // By default the task runs at once on the calling thread; an implementation may override
        // this to run it elsewhere.
        task.run();
    }

    default boolean canHandle(ResourceLoader2 storyPlaybackOptions) {
        // Default answer is false for any options given.
        return false;
    }
}
