package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.solvirel.app.account.SettingsPrivacyFragment;
import com.solvirel.app.ui.CustomDurationViewPager;

/**
 * One listener shared by several views. `kind` picks the behaviour, and `target` must be the type
 * that kind casts it to: 0 pager, 1 drag handle, 2 list item, 3 LongPressTarget, 4
 * SettingsPrivacyFragment, 5 LogoGestureHandler.
 * The files that build it use kinds 0 (AppIntroActivity), 4 (SettingsPrivacyFragment) and 5
 * (TouchDispatchListener). Kinds 1 and 2, copies of Material's BottomSheetDragHandleView and
 * ListItemLayout gesture listeners, stand word for word in GestureListenerAdapterLibraryTwin.java;
 * kind 3 (LongPressTarget, built by no file) in GestureListenerAdapterUnbuiltCases.java; both kept out.
 */
public final class GestureListenerAdapter extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object target;

    public GestureListenerAdapter(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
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
            case 4:
                // The privacy screen's secret-settings tap is SettingsPrivacyLambda mode 1 (the first
                // commit named it SettingsPrivacyCoroutine(fragment, null, 1)).
                CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), null, null, (kotlin.jvm.functions.Function2) new SettingsPrivacyLambda((SettingsPrivacyFragment) target, 1), 3);
                break;
            case 5: {
                // TouchDispatchListener builds this kind over the settings build row's BuildMetadataItem:
                // a long press on its logo counts towards the secret settings, the settings view
                // model's case 5 (SOLVIREL_LOGO), as MetadataTouchListener's logo press runs it. The
                // first commit read the same through names in no file:
                //   LogoGestureHandler handler = (LogoGestureHandler) target;
                //   switch (BrandElementSwitchMap.$SwitchMap$unnamed$BrandElement[BrandElement.SOLVIREL_LOGO.ordinal()]) {
                //       case 3: HeaderViewModel viewModel = handler.headerView.getViewModel();
                //               CoroutineLauncher2.launch(viewModel, null, null, null, null, null, new HeaderViewModelTask(viewModel, null, 9), 31);
                //   }
                BuildMetadataItem handler = (BuildMetadataItem) target;
                SettingsTopLevelJobs.launch(handler.fragment.getViewModel(), 5);
                return;
            }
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
