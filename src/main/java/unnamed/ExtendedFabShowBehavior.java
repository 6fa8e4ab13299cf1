/*
 * Show transition for an extended floating action button. onAnimationStart cancels any animator
 * already kept in the shared holder, stores the new one, makes the button visible and sets s0 to
 * 2. onAnimationEnd empties the holder and sets s0 to 0. performNow jumps straight to the shown
 * state, and shouldCancel combines visibility with s0 to report whether the transition should be
 * cancelled.
 */
package unnamed;

import android.animation.Animator;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.solvirel.app.reader0.R;

public final class ExtendedFabShowBehavior extends FabMotionStrategy {
    public final ExtendedFloatingActionButton fab;

    public ExtendedFabShowBehavior(ExtendedFloatingActionButton extendedFab, PolymorphicHolder holder) {
        super(extendedFab, holder);
        this.fab = extendedFab;
    }

    @Override
    public final int getDefaultMotionSpecResource() {
        return R.animator.mtrl_extended_fab_show_motion_spec;
    }

    @Override
    public final void onAnimationEnd() {
        // Emptying the holder means a later start has no finished animator to cancel.
        this.animatorHolder.payload = null;
        this.fab.s0 = 0;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        PolymorphicHolder polymorphicHolder = this.animatorHolder;
        Animator currentAnimator = (Animator) polymorphicHolder.payload;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        polymorphicHolder.payload = animator;
        ExtendedFloatingActionButton extendedFAB = this.fab;
        // 0 is View.VISIBLE; setting it at start keeps the button on screen while the animation
        // runs.
        extendedFAB.setVisibility(0);
        extendedFAB.s0 = 2;
    }

    @Override
    public final void performNow() {
        // Same end state an animation would reach: visible, opaque and at full scale.
        this.fab.setVisibility(0);
        this.fab.setAlpha(1.0f);
        this.fab.setScaleY(1.0f);
        this.fab.setScaleX(1.0f);
    }

    @Override
    public final boolean shouldCancel() {
        ExtendedFabProperty fabProperty = ExtendedFloatingActionButton.I0;
        ExtendedFloatingActionButton extendedFAB = this.fab;
        int visibility = extendedFAB.getVisibility();
        int i = extendedFAB.s0;
        // Hidden: cancel only while showing; visible: cancel unless hiding.
        if (visibility != 0 ? i == 2 : i != 1) {
            return true;
        }
        return false;
    }
}
