/*
 * Handles gestures by a kind fixed at construction, together with the target the gestures act on.
 * Kind 1 drives a bottom-sheet drag handle: it hides the sheet on double tap, forwards long
 * presses, and reports down and confirmed taps. Kind 2 keeps a list item's parent from
 * intercepting scrolls. Kind 0 pages a view pager on taps near its edges, and every other kind and
 * gesture uses the SimpleOnGestureListener defaults.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.listitem.ListItemLayout;
import com.solvirel.app.account.SettingsPrivacyFragment;
import com.solvirel.app.ui.CustomDurationViewPager;

/**
 * Library twin, kept out of the build: kinds 1 and 2 of the shared gesture
 * listener GestureListenerAdapter (unnamed/GestureListenerAdapter.java), moved here word for word:
 * Material's BottomSheetDragHandleView gestures (double tap hides, long press, single tap expands or
 * collapses) and ListItemLayout's scroll (keeps the parent from intercepting). The real Material
 * views install their own; the app kinds stay in GestureListenerAdapter.
 */
public final class GestureListenerAdapterLibraryTwin extends GestureDetector.SimpleOnGestureListener {
    /**
     * Picks the behaviour in each callback; target is cast to the type that kind needs.
     */
    public final int kind;
    public final Object target;

    public GestureListenerAdapterLibraryTwin(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        boolean result = false;
        switch (kind) {
            case 1:
                BottomSheetBehavior behavior = ((com.google.android.material.bottomsheet.BottomSheetDragHandleView) target).e;
                // The sheet is hidden only when a behavior is attached and hideable; otherwise the
                // default result is returned.
                if (behavior != null && behavior.isHideable()) {
                    behavior.setState(5);
                    result = true;
                }
                if (!result) return super.onDoubleTap(motionEvent);
                return true;
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        switch (kind) {
            case 1:
                // Kind 1 claims the down event only when the handle is clickable.
                return ((com.google.android.material.bottomsheet.BottomSheetDragHandleView) target).isClickable();
            default:
                return super.onDown(motionEvent);
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        switch (kind) {
            case 1:
                ((com.google.android.material.bottomsheet.BottomSheetDragHandleView) target).performLongClick(motionEvent.getX(), motionEvent.getY());
                break;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        switch (kind) {
            case 2:
                View view = (ListItemLayout) target;
                // The parent is told not to intercept the rest of the gesture, and false leaves
                // the scroll unconsumed.
                if (view.getParent() != null) view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            default:
                return super.onScroll(motionEvent, motionEvent2, f, f2);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (kind) {
            case 1:
                BottomSheetDragHandleView handle = (BottomSheetDragHandleView) target;
                int i = BottomSheetDragHandleView.M;
                return handle.c();
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Only kind 0 pages; every other kind uses the default.
        if (kind != 0) return super.onSingleTapUp(motionEvent);

        CustomDurationViewPager viewPager = (CustomDurationViewPager) target;
        boolean changed = false;
        // Taps on the outer quarters of the pager page backwards or forwards
        if (motionEvent.getX() <= viewPager.getWidth() * 0.25) {
            // With a width of 400, x at or below 100 goes back one page, x at or above 300 goes
            // forward one, and a tap in between returns false.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            changed = true;
        } else if (motionEvent.getX() >= viewPager.getWidth() * 0.75) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            changed = true;
        }
        return changed;
    }
}
