/*
 * Animation listener whose variant selects how its target is treated. Variant 0 treats the target
 * as a progress indicator and, once the drawable reaches full level, hides it no sooner than the
 * minimum show time after it appeared. Other variants treat the target as a seekable transition
 * state. On an uncanceled update below 1, the group jumps to its end, runs any pending callback,
 * clears its animators and notifies the first child's former parent. At 1 or above it notifies the
 * group itself.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.material.progressindicator.BaseProgressIndicator;

public final class ProgressAnimationListener implements ToolbarAnimationListener {
    public final Object target;
    public final int variant;

    public ProgressAnimationListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onProgressUpdate(ViewState2 animation, boolean canceled, float value) {
        switch(this.variant) {
            case 0:
                BaseProgressIndicator indicator = (BaseProgressIndicator)this.target;
                int indicatorConstant = BaseProgressIndicator.R;
                // 10000 is the maximum Drawable level, so this block runs only when progress is
                // drawn full.
                if (indicator.getProgressDrawable() != null && indicator.getProgressDrawable().getLevel() == 10000) {
                    Runnable delayedHide = indicator.O;
                    // When the indicator is not VISIBLE (0), the pending N callback is removed
                    // instead of a hide being scheduled.
                    if (indicator.getVisibility() != 0) {
                        indicator.removeCallbacks(indicator.N);
                    } else {
                        indicator.removeCallbacks(delayedHide);
                        // Example: shown at A = 1000 ms with w = 500 ms. At 1300 ms elapsed is
                        // 300, so the hide is posted 200 ms later. At 1600 ms the hide runs at
                        // once.
                        long elapsed = SystemClock.uptimeMillis() - indicator.A;
                        long minShowTime = (long)indicator.w;
                        if (elapsed >= minShowTime) {
                            delayedHide.run();
                        } else {
                            indicator.postDelayed(delayedHide, minShowTime - elapsed);
                        }
                    }
                }
                break;
            default:
                SeekTransitionState seekState = (SeekTransitionState)this.target;
                TransitionGroup group = seekState.transitionSet;
                if (!canceled) {
                    TypedDispatcher notification = TypedDispatcher.instance17;
                    if (value < (float)1) {
                        long totalDuration = group.totalDuration;
                        TransitionNode firstChild = group.getChildAt(0);
                        TransitionNode parent = firstChild.parent;
                        // The first child's parent link is cleared during the jump, and the saved
                        // parent is notified afterwards.
                        firstChild.parent = null;
                        // Moves play time using the stored value and then totalDuration, which
                        // becomes the new stored play time.
                        group.setPlayTime(-1L, seekState.playTime);
                        group.setPlayTime(totalDuration, -1L);
                        seekState.playTime = totalDuration;
                        Runnable pendingRunnable = seekState.pendingRunnable;
                        if (pendingRunnable != null) {
                            pendingRunnable.run();
                        }

                        group.animators.clear();
                        if (parent != null) {
                            parent.notifyListeners(parent, notification, true);
                        }
                    } else {
                        // At a value of 1 or above the group itself is notified, with false rather
                        // than true as the last flag.
                        group.notifyListeners(group, notification, false);
                    }
                }
        }

    }
}
