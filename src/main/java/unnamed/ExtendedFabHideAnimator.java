/*
 * Hide animation for an extended floating action button. It records the running animator in the
 * tracker and sets the button's s0 to 1 while the hide runs, then back to 0 at the end. The button
 * becomes GONE at the end only when the hide was not cancelled.
 */
package unnamed;

import android.animation.Animator;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.solvirel.app.reader0.R;

public final class ExtendedFabHideAnimator extends FabAnimationStrategy {
    public boolean cancelled;
    public final ExtendedFloatingActionButton fab;

    public ExtendedFabHideAnimator(ExtendedFloatingActionButton button, PolymorphicHolder holder) {
        super(button, holder);
        this.fab = button;
    }

    @Override
    public final int getMotionSpecResId() {
        return R.animator.mtrl_extended_fab_hide_motion_spec;
    }

    @Override
    public final void onAnimationCancel() {
        super.onAnimationCancel();
        // The flag lets onAnimationEnd skip hiding, so a cancelled hide leaves the button visible.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd() {
        tracker.currentAnimator = null;
        ExtendedFloatingActionButton fab = this.fab;
        fab.s0 = 0;
        // If onAnimationCancel ran before this call, the button keeps its current visibility.
        if (!this.cancelled) {
            fab.setVisibility(8);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        PolymorphicHolder holder = this.tracker;
        // Any animator still recorded is cancelled first, so only one animation recorded through
        // this tracker runs on the button.
        Animator previous = (Animator) holder.currentAnimator;
        if (previous != null) {
            previous.cancel();
        }
        holder.currentAnimator = animator;
        this.cancelled = false;
        ExtendedFloatingActionButton fab = this.fab;
        // The button is made visible for the duration of the animation.
        fab.setVisibility(0);
        fab.s0 = 1;
    }

    @Override
    public final void hideFab() {
        // Hides at once without animating and without changing s0.
        this.fab.setVisibility(8);
    }

    @Override
    public final boolean isFabShowing() {
        FabSizeProperty config = ExtendedFloatingActionButton.I0;
        ExtendedFloatingActionButton fab = this.fab;
        int visibility = fab.getVisibility();
        int state = fab.s0;
        // When the button is visible, this is true only while s0 is 1. When it is not visible, it
        // is true unless s0 is 2. For example, GONE with s0 at 0 gives true.
        if (visibility == 0 ? state == 1 : state != 2) {
            return true;
        }
        return false;
    }
}
