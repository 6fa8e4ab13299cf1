/*
 * Bridges an Android animation's end to a Kotlin callback. On end it first clears the owner's
 * animation through AnimationOwner.clearAnimation, then calls onFinished with null only when the
 * owner's completed flag is set; start and repeat events do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function1;

public final class AnimationCompletionListener implements Animation.AnimationListener {
    public final Function1 onFinished;
    public final AnimationOwner owner;

    public AnimationCompletionListener(final AnimationOwner owner, final Function1 onFinished) {
        this.owner = owner;
        this.onFinished = onFinished;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        final AnimationOwner owner = this.owner;
        AnimationOwner.clearAnimation(owner);
        // The flag is read after clearAnimation has run, so whatever that call leaves in completed
        // decides whether onFinished fires.
        if (owner.completed) {
            this.onFinished.invoke((Object) null);
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
