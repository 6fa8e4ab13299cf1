/*
 * Contract for a video frame output. Callers configure speed, mode, effects, stream offset, output
 * surface and listener, queue formats, pass frames to handleFrame and drive output with renderAt.
 * They can also query readiness, end of stream and whether a format is supported. Only renderAt
 * declares the checked FailedResultException.
 */
package unnamed;

import android.view.Surface;

import java.util.List;

public interface VideoSink {

   boolean tryPrime(boolean flag);

   void setPlaybackSpeed(float speed);

   void setMode(int mode);

   void setColorInfo(SampleMetadataListener listener);

   void release();

   Surface getSurface();

   void setEffects(List effects);

   void signalEndOfStream();

   void setOutputEnabled(boolean enabled);

   void reset();

   void start();

   boolean handleFrame(long timestamp, FrameCallback callback);

   void setStreamOffset(long offset);

   void setOutputSurface(Surface surface, OutputSize size);

   boolean isReady();

   void clearSurface();

   boolean isEnded();

   boolean isSupportedFormat(AudioTrackInfo format);

   void setRenderEnabled(boolean enabled);

   void renderAt(long positionUs, long elapsedRealtimeUs) throws FailedResultException;

   void stopRendering();

   void clearOutput();

   void setListener(FrameListener listener);

   void queueFrame(AudioTrackInfo format, long startPosition, int type, List effects);
}
