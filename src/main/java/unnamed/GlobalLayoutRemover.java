/*
 * On each global layout pass, removes the stored draw listener from the view's current tree
 * observer; this layout listener does not unregister itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class GlobalLayoutRemover implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OnDrawOnceListener listener;
    public final View view;

    public GlobalLayoutRemover(OnDrawOnceListener listener2, View view2) {
        this.listener = listener2;
        this.view = view2;
    }

    @Override
    public final void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnDrawListener(this.listener);
    }
}
