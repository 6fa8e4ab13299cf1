/*
 * Bridges Android Handler messages into one of two behaviours, chosen by the kind set in each
 * constructor. In kind 0 the codec posts frame messages to a Handler built around this object, and
 * handleMessage rebuilds the render time and hands it to onFrameRendered, which updates the
 * VideoRenderer's size, counters and first-frame state. In kind 1 only IBinder messages are
 * handled: code 116 records a service, then the message goes to the wrapped callback. The delegate
 * and handler fields hold different types per kind.
 */
package unnamed;

import android.app.Service;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Handler callback of two kinds: kind 0 reports frames rendered by a codec to its
 * {@link VideoRenderer}; kind 1 records services for their binder tokens and then
 * delegates to another callback.
 */
public final class HandlerCallback implements Handler.Callback {
    /** The kind of Handler.Callback being adapted by this instance. */
    public final int kind;
    public final Object delegate;
    /**
     * Kind 0: the Handler delivering codec messages to this callback; kind 1: the EventCallback
     * whose registry is used.
     */
    public final Object handler;

    public HandlerCallback(VideoRenderer renderer, MediaCodecWrapper codec) {
        this.kind = 0;
        this.delegate = renderer;
        this.handler = BundleUtils.createHandler(this);
        codec.setListener(this, (Handler) this.handler);
    }

    public void onFrameRendered(long renderTimeNs) {
        VideoRenderer hostRenderer = (VideoRenderer) delegate;
        FeatureHelper frameRenderedHelper = hostRenderer.eventHelper;
        HandlerCallback currentCodecListener = hostRenderer.codecListener;
        // Only the renderer's current listener acts; callbacks reaching a replaced listener are
        // dropped.
        if (this == currentCodecListener) {
            if (hostRenderer.codec == null) {
                return;
            }
            // Long.MAX_VALUE marks the end of the stream, not a real render time, so it only sets
            // outputStreamEnded.
            if (renderTimeNs == 9223372036854775807L) {
                hostRenderer.outputStreamEnded = true;
                return;
            }
            try {
                hostRenderer.updateFormatForTime(renderTimeNs);
                FrameSize lastReportedVideoSize = hostRenderer.decodedVideoSize;
                FrameSize reportedSize = FrameSize.UNSET;
                // The size is posted only if it is known (not UNSET) and differs from the last one
                // reported, so one size reports once.
                if (!lastReportedVideoSize.equals(reportedSize) && !lastReportedVideoSize.equals(hostRenderer.reportedVideoSize)) {
                    hostRenderer.reportedVideoSize = lastReportedVideoSize;
                    frameRenderedHelper.postOnHandler(lastReportedVideoSize);
                }
                hostRenderer.decoderCounters.renderedFrameCount++;
                FrameState frameState = hostRenderer.frameState;
                // The old state is kept before forcing 3; the surface notice fires only when the
                // state was not already 3.
                int i = frameState.firstFrameState;
                frameState.firstFrameState = 3;
                frameState.lastRenderTimeUs = BundleUtils.toMicros(SystemClock.elapsedRealtime());
                if (i != 3) {
                    Surface renderedSurface = hostRenderer.outputSurface;
                    if (renderedSurface != null) {
                        Handler renderedSurfaceHandler = (Handler) frameRenderedHelper.primary;
                        if (renderedSurfaceHandler != null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            renderedSurfaceHandler.post(new SurfaceRenderedTask(frameRenderedHelper, renderedSurface, elapsedRealtime));
                        }
                        hostRenderer.renderedToSurface = true;
                    }
                }
                hostRenderer.onFrameProcessed(renderTimeNs);
                return;
            } catch (RenderException e) {
                hostRenderer.pendingException = e;
                return;
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (kind) {
            case 0: {
                if (msg.what != 0) {
                    return false;
                }
                // arg1 holds the high 32 bits and arg2 the low, masked against sign extension;
                // arg1 = 1, arg2 = 5 gives 4294967301.
                int i = msg.arg1;
                int i2 = msg.arg2;
                String str = BundleUtils.TAG;
                // The render time is split into two ints across arg1 and arg2
                onFrameRendered((i2 & 4294967295L) | ((4294967295L & i) << 32));
                return true;
            }
            default: {
                EventCallback eventCallback = (EventCallback) handler;
                ServiceRegistry serviceRegistry = (ServiceRegistry) eventCallback.registry;
                Object obj = msg.obj;
                boolean z = false;
                // Messages whose obj is not an IBinder return false and never reach the delegate.
                if (obj instanceof IBinder) {
                    int i3 = msg.what;
                    // Code 116 stores the service found in servicesByToken under a weak reference,
                    // so the registry does not keep it alive.
                    if (i3 == 116) {
                        IBinder iBinder = (IBinder) obj;
                        Service service = (Service) ((Map) serviceRegistry.servicesByToken.getValue()).get(iBinder);
                        if (service != null) {
                            serviceRegistry.serviceRefs.put(iBinder, new WeakReference(service));
                        }
                    }
                    Handler.Callback callback = (Handler.Callback) delegate;
                    if (callback != null) {
                        z = callback.handleMessage(msg);
                    }
                }
                return z;
            }
        }
    }

    public HandlerCallback(EventCallback eventCallback, Handler.Callback target) {
        this.kind = 1;
        this.handler = eventCallback;
        this.delegate = target;
    }
}
