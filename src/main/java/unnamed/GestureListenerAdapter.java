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
 * One listener shared by several views. `kind` picks the behaviour, and `target` must be the type
 * that kind casts it to: 0 pager, 1 drag handle, 2 list item, 3 LongPressTarget, 4
 * SettingsPrivacyFragment, 5 LogoGestureHandler.
 */
public final class GestureListenerAdapter extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object target;

    public GestureListenerAdapter(int i, Object obj) {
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
                // The double tap is consumed only when the behaviour exists and its l0 flag is
                // set. Otherwise the default result is returned.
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
                // The handle reports the down as handled only when it is clickable, so a
                // non-clickable handle leaves the gesture unclaimed.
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
            case 3:
                LongPressTarget pressTarget = (LongPressTarget) target;
                // With no listener the long press is dropped, and the default handler is not
                // called either.
                if (pressTarget.longClickListener != null) {
                    pressTarget.longClickListener.onLongClick(pressTarget.getAnchorView());
                    return;
                }
                break;
            case 4:
                CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), null, null, new SettingsPrivacyCoroutine((SettingsPrivacyFragment) target, null, 1), 3);
                break;
            case 5:
                LogoGestureHandler handler = (LogoGestureHandler) target;
                // The index is fixed at SOLVIREL_LOGO, so the switch map alone decides the branch,
                // whatever the event.
                switch (BrandElementSwitchMap.$SwitchMap$unnamed$BrandElement[BrandElement.SOLVIREL_LOGO.ordinal()]) {
                    case 3:
                        HeaderViewModel viewModel = handler.headerView.getViewModel();
                        CoroutineLauncher2.launch(viewModel, null, null, null, null, null, new HeaderViewModelTask(viewModel, null, 9), 31);
                        break;
                    default:
                        break;
                }
                return;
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
                // This stops a scrolling parent from taking over the gesture. Returning false
                // still leaves the scroll unconsumed.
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
