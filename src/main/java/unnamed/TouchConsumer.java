/*
 * Touch listener that returns true in every mode, consuming each touch so the view's own
 * onTouchEvent is never called for it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class TouchConsumer implements View.OnTouchListener {
    public final int mode;

    public TouchConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                int ignored = SearchView.l0;
                return true;
            }
            default:
                return true;
        }
    }
}
