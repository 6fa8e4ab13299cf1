/*
 * Forwards MediaCodec frame-rendered callbacks to a HandlerCallback, and both kinds take the same
 * path. Below API 30 the presentation time is posted as a message to the callback's Handler; from
 * API 30 on it goes straight to HandlerCallback.onFrameRendered. The codec constructor argument is
 * not kept.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final int kind;
    public final HandlerCallback holder;

    public FrameRenderedListener(MediaCodecWrapper codec, HandlerCallback holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        switch (this.kind) {
            case 0: {
                HandlerCallback callbackWrapper = this.holder;
                Handler handler = (Handler) callbackWrapper.handler;
                if (Build.VERSION.SDK_INT < 30) {
                    // A long does not fit in one int argument, so arg1 takes the high 32 bits and
                    // arg2 the low 32. For 4294967301 (2^32 + 5), arg1 is 1 and arg2 is 5.
                    Message message = Message.obtain(handler, /* what= */ 0,
                            /* arg1= */ (int) (presentationTimeUs >> 32),
                            /* arg2= */ (int) presentationTimeUs);
                    // Posting at the front puts this message ahead of any already queued on that
                    // handler.
                    handler.sendMessageAtFrontOfQueue(message);
                } else {
                    callbackWrapper.onFrameRendered(presentationTimeUs);
                }
                break;
            }
            default: {
                HandlerCallback callbackWrapper = this.holder;
                Handler handler = (Handler) callbackWrapper.handler;
                if (Build.VERSION.SDK_INT < 30) {
                    Message message = Message.obtain(handler, /* what= */ 0,
                            /* arg1= */ (int) (presentationTimeUs >> 32),
                            /* arg2= */ (int) presentationTimeUs);
                    handler.sendMessageAtFrontOfQueue(message);
                } else {
                    callbackWrapper.onFrameRendered(presentationTimeUs);
                }
            }
        }
    }
}
