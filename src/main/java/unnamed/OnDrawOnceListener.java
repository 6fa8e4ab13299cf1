/*
 * Draw listener that acts only on the first draw. It takes and clears its view atomically,
 * attaches a layout listener built from itself and that view, and posts the callback to the front
 * of the main thread's queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OnDrawOnceListener implements ViewTreeObserver.OnDrawListener {
    public final DrawCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference<View> viewRef;

    public OnDrawOnceListener(View view, DrawCallback callback) {
        super();
        this.viewRef = new AtomicReference<View>(view);
        this.callback = callback;
    }

    @Override
    public final void onDraw() {
        // getAndSet lets exactly one draw claim the view; later or concurrent draws see null and
        // return.
        final View view = this.viewRef.getAndSet(null);
        if(view == null) {
            return;
        }
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new LayoutListenerRemover(this, view));
        this.handler.postAtFrontOfQueue(this.callback);
    }
}
