/*
 * Touch listener whose behaviour depends on kind. With kind 0, a release near the end of a
 * SearchAutoCompleteTextView fires its clear listener and consumes the touch. With any other kind,
 * every event goes to a GestureDetector built on first use, and the touch is never consumed.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.solvirel.app.reader0.R;
import com.solvirel.app.search.SearchAutoCompleteTextView;

public final class TouchDispatchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    public GestureDetector detector;

    public TouchDispatchListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        switch (this.kind) {
            case 0:
                SearchAutoCompleteTextView searchAutoCompleteTextView = (SearchAutoCompleteTextView) this.target;
                // Only an ACTION_UP on a field whose filter is enabled is checked; every other
                // action returns false.
                if (searchAutoCompleteTextView.getFilterEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
                    ClearIconListener clearIconListener = searchAutoCompleteTextView.getClearListener();
                    Context context = (Context) this.extra;
                    if (clearIconListener != null) {
                        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.search_view_clear_icon_width);
                        // Touch released over the clear icon at the end of the field
                        if (event.getX() >= searchAutoCompleteTextView.getWidth() - dimensionPixelSize) {
                            // performClick keeps the click visible to accessibility services,
                            // since the touch is consumed here rather than passed on.
                            v.performClick();
                            // The listener is read again before it is called instead of reusing
                            // the one read above.
                            ClearIconListener clearIconListener2 = searchAutoCompleteTextView.getClearListener();
                            if (clearIconListener2 != null) {
                                clearIconListener2.onClearClicked();
                            }
                            handled = true;
                        }
                    }
                }
                return handled;
            default:
                // Built once, from the target's context and a GestureListenerAdapter over extra,
                // then reused for later touches.
                if (this.detector == null) {
                    this.detector = new GestureDetector(((SettingsHost) this.target).getContext(), new GestureListenerAdapter(5, (BuildMetadataItem) this.extra));
                }
                this.detector.onTouchEvent(event);
                // Returning false after feeding the detector leaves the view's own touch handling
                // in place.
                return false;
        }
    }
}
