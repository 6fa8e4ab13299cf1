/*
 * Shows and hides the views of a player controls layout around animations, choosing by mode what
 * happens when an animation starts and when it ends. Views are only switched between visible (0)
 * and invisible (4), so they keep their layout space. Mode 0 fades the time bar and hides the
 * control views at the end, mode 1 reveals them and fades the bar back in, and modes 2 and 3 call
 * updateVisibility. Modes 4 and 5 trade the extra and overflow views.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.media3.ui.DefaultTimeBar;

public final class ControlsAnimatorListener extends AnimatorListenerAdapter {
    /**
     * At start, values 0 to 4 have their own branch and any other value reveals the overflow view.
     * At end, 5 hides the extra view, while 1 and unlisted values only run the adapter default.
     */
    public final int mode;
    public final ControlsLayout controls;

    public ControlsAnimatorListener(ControlsLayout controls, int i) {
        this.mode = i;
        this.controls = controls;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                ControlsLayout hidingLayout = this.controls;
                View hidingTimeBar = hidingLayout.timeBarView;
                // Only a DefaultTimeBar outside minimal mode is animated. A running animator is
                // cancelled first, so the new 250 ms run starts from the current value k0 and does
                // not overlap the old one.
                if ((hidingTimeBar instanceof DefaultTimeBar) && !hidingLayout.minimalMode) {
                    DefaultTimeBar defaultTimeBar = (DefaultTimeBar) hidingTimeBar;
                    ValueAnimator valueAnimator = defaultTimeBar.j0;
                    if (valueAnimator.isStarted()) {
                        valueAnimator.cancel();
                    }
                    valueAnimator.setFloatValues(defaultTimeBar.k0, 0.0f);
                    valueAnimator.setDuration(250L);
                    valueAnimator.start();
                }
                return;
            case 1:
                ControlsLayout showingLayout = this.controls;
                View backgroundView = showingLayout.backgroundView;
                if (backgroundView != null) {
                    backgroundView.setVisibility(0);
                }
                View centerView = showingLayout.centerView;
                if (centerView != null) {
                    centerView.setVisibility(0);
                }
                View bottomView = showingLayout.bottomView;
                if (bottomView != null) {
                    bottomView.setVisibility(0);
                }
                View minimalView = showingLayout.minimalView;
                if (minimalView != null) {
                    // The minimal view is visible only in minimal mode; otherwise it is kept
                    // invisible.
                    minimalView.setVisibility(showingLayout.minimalMode ? 0 : 4);
                }
                View showingTimeBar = showingLayout.timeBarView;
                if ((showingTimeBar instanceof DefaultTimeBar) && !showingLayout.minimalMode) {
                    DefaultTimeBar defaultTimeBar2 = (DefaultTimeBar) showingTimeBar;
                    ValueAnimator valueAnimator2 = defaultTimeBar2.j0;
                    if (valueAnimator2.isStarted()) {
                        valueAnimator2.cancel();
                    }
                    // l0 is cleared before the animator runs toward 1, while mode 0 leaves it
                    // untouched.
                    defaultTimeBar2.l0 = false;
                    valueAnimator2.setFloatValues(defaultTimeBar2.k0, 1.0f);
                    valueAnimator2.setDuration(250L);
                    valueAnimator2.start();
                }
                return;
            case 2:
                // Modes 2 and 3 behave alike: they pass 4 to updateVisibility at start and 0 at
                // end.
                this.controls.updateVisibility(4);
                return;
            case 3:
                this.controls.updateVisibility(4);
                return;
            case 4:
                View extraView = this.controls.extraView;
                if (extraView != null) {
                    extraView.setVisibility(0);
                    // Before it becomes visible, the extra view is pushed right by its own width
                    // through both translation and scroll. A width of 0, as before first layout,
                    // gives no offset.
                    extraView.setTranslationX(extraView.getWidth());
                    extraView.scrollTo(extraView.getWidth(), 0);
                    return;
                }
                return;
            default:
                View overflowView = this.controls.overflowView;
                if (overflowView != null) {
                    overflowView.setVisibility(0);
                    return;
                }
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                View backgroundView = this.controls.backgroundView;
                if (backgroundView != null) {
                    backgroundView.setVisibility(4);
                }
                View centerView = this.controls.centerView;
                if (centerView != null) {
                    centerView.setVisibility(4);
                }
                View bottomView = this.controls.bottomView;
                if (bottomView != null) {
                    bottomView.setVisibility(4);
                }
                View minimalView = this.controls.minimalView;
                if (minimalView != null) {
                    // Only these four views are hidden at the end; the time bar is left as its
                    // fade put it.
                    minimalView.setVisibility(4);
                    return;
                }
                return;
            case 2:
                this.controls.updateVisibility(0);
                return;
            case 3:
                this.controls.updateVisibility(0);
                return;
            case 4:
                // Mode 4 ends by hiding the overflow view, and mode 5 below hides the extra view,
                // the reverse of what each shows at start.
                View overflowView = this.controls.overflowView;
                if (overflowView != null) {
                    overflowView.setVisibility(4);
                    return;
                }
                return;
            case 5:
                View extraView = this.controls.extraView;
                if (extraView != null) {
                    extraView.setVisibility(4);
                    return;
                }
                return;
            default:
                // Mode 1 and any unlisted mode change no views when the animation ends.
                super.onAnimationEnd(animator);
                return;
        }
    }
}
