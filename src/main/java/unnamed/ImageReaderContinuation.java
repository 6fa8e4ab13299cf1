/*
 * Holds the state of a suspending AppEventsHelper.captureLayerBitmap call: an ImageReader kept
 * across suspension, the last resume value and a label. On resume it stores the value and calls
 * captureLayerBitmap again with null and itself.
 */
package unnamed;

import android.media.ImageReader;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageReaderContinuation extends ContinuationImpl {
    public ImageReader L$0;
        public Object result;
        public int label;
    public final AppEventsHelper this$0;

        public ImageReaderContinuation(AppEventsHelper obj, Continuation blurView) {
            super(blurView);
            this.this$0 = obj;
        }

    @Override
        public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label, so captureLayerBitmap sees a resumption and does
        // not start a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.captureLayerBitmap(null, this);
    }
}
