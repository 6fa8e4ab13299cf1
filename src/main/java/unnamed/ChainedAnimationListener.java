/*
 * Forwards each Animation.AnimationListener callback to a wrapped listener when one is set,
 * passing the same Animation instance through. In every callback, both branches of the type switch
 * do the same forwarding.
 */
package unnamed;

import android.view.animation.Animation;

public final class ChainedAnimationListener implements Animation.AnimationListener {
    /**
     * Switch selector read by all three callbacks; in each callback both branches forward
     * identically.
     */
    public final int type;
    /**
     * May be null; each callback checks for this before forwarding, so a null listener turns the
     * wrapper into a no-op.
     */
    public final Animation.AnimationListener listener;

    /**
     * config is not kept (its first-commit type, AnimationConfig, is in no file); only the listener
     * and the type are.
     */
    public ChainedAnimationListener(Animation.AnimationListener listener, Object config, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The end event is passed through unchanged, and nothing runs after the delegate returns.
        switch (this.type) {
            case 0:
                Animation.AnimationListener delegate = this.listener;
                if (delegate != null) {
                    delegate.onAnimationEnd(animation);
                }
                break;
            default:
                delegate = this.listener;
                if (delegate != null) {
                    delegate.onAnimationEnd(animation);
                }
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // The repeat event is forwarded the same way, with no counting or state kept here.
        switch (this.type) {
            case 0:
                Animation.AnimationListener delegate = this.listener;
                if (delegate != null) {
                    delegate.onAnimationRepeat(animation);
                }
                break;
            default:
                delegate = this.listener;
                if (delegate != null) {
                    delegate.onAnimationRepeat(animation);
                }
        }

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The start event is forwarded in the same way; the delegate sees the original Animation
        // object.
        switch (this.type) {
            case 0:
                Animation.AnimationListener delegate = this.listener;
                if (delegate != null) {
                    delegate.onAnimationStart(animation);
                }
                break;
            default:
                delegate = this.listener;
                if (delegate != null) {
                    delegate.onAnimationStart(animation);
                }
        }

    }
}
