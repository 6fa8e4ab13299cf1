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
 * Unbuilt cases, kept out of every build like a twin: kind 3 of the shared
 * gesture listener GestureListenerAdapter (unnamed/GestureListenerAdapter.java), moved here word for
 * word: the long press forwarded to a LongPressTarget's listener. No file builds kind 3 and no file
 * holds LongPressTarget; it comes back when a file builds it.
 */
public final class GestureListenerAdapterUnbuiltCases extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object target;

    public GestureListenerAdapterUnbuiltCases(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        boolean result = false;
        switch (kind) {
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        switch (kind) {
            default:
                return super.onDown(motionEvent);
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        switch (kind) {
            case 3:
                LongPressTarget pressTarget = (LongPressTarget) target;
                // With no listener the long press is dropped, and the default handler is not
                // called either.
                if (pressTarget.longClickListener != null) {
                    pressTarget.longClickListener.onLongClick(pressTarget.getAnchorView());
                    return;
                }
                break;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        switch (kind) {
            default:
                return super.onScroll(motionEvent, motionEvent2, f, f2);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (kind) {
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Only kind 0 reacts to a tap-up.
        if (kind != 0) return super.onSingleTapUp(motionEvent);

        CustomDurationViewPager viewPager = (CustomDurationViewPager) target;
        boolean changed = false;
        // Taps on the outer quarters of the pager page backwards or forwards
        if (motionEvent.getX() <= viewPager.getWidth() * 0.25) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            changed = true;
        } else if (motionEvent.getX() >= viewPager.getWidth() * 0.75) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            changed = true;
        }
        // Only taps in the outer quarters return true. With width 400, x of 100 or less goes back,
        // x of 300 or more goes forward, and the middle half is not consumed.
        return changed;
    }
}
