/*
 * An Animator listener whose type decides what happens when the animation ends. Type 0 launches a
 * suspend task for an intro fragment, in a scope built from the fragment's view lifecycle owner.
 * Any other type removes a splash-screen view.
 */
package unnamed;

import androidx.core.splashscreen.SplashScreenViewProvider;

import android.animation.Animator;

import androidx.lifecycle.LifecycleOwner;

import com.solvirel.presentation.account.onboarding.AnimatedIntroFragment;

/**
 * Type 0 targets an AnimatedIntroFragment; any other type targets a SplashScreenViewProvider. Only the end
 * callback does work. The other callbacks only null-check the animator for type 0.
 */
public final class AnimationCallbackHandler implements Animator.AnimatorListener {
    public final int type;
    public final Object target;

    public AnimationCallbackHandler(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    private final void noOpCancel(Animator animator) {
    }

    private final void noOpRepeat(Animator animator) {
    }

    private final void noOpStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 0:
                animator.getClass();
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                // getClass() here is only a null check: a null animator throws before any work is
                // done.
                animator.getClass();
                AnimatedIntroFragment animatedIntroFragment = (AnimatedIntroFragment) this.target;
                // getViewLifecycleOwner throws IllegalStateException if the fragment has no view,
                // so the end callback must fire while the view exists.
                LifecycleOwner viewLifecycleOwner = animatedIntroFragment.getViewLifecycleOwner();
                viewLifecycleOwner.getClass();
                CoroutineLauncher.launch(LayoutResult.getLifecycleScope(viewLifecycleOwner), null, null, new SuspendTaskLambda2(animatedIntroFragment, 5), 3);
                break;
            default:
                ((SplashScreenViewProvider) this.target).remove();
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.type) {
            case 0:
                animator.getClass();
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                animator.getClass();
                break;
        }
    }
}
