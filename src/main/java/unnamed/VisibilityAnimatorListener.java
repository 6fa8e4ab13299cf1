/*
 * Applies a final visibility to a target view when its animation or transition ends, and toggles a
 * flag on the parent through setVisible while it runs. A cancel is remembered in canceled, and
 * from then on end and pause leave the view's visibility as it was. Pause applies the end
 * visibility, resume restores VISIBLE, and a reversed start shows the view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter implements TransitionCallbacks {
    public final int visibility;
    public final View target;
    public final ViewGroup parent;
    public final boolean enabled;
    /**
     * The last flag value sent to the parent, starting false, so setVisible skips repeated values.
     */
    public boolean parentVisible;
    public boolean canceled = false;

    public VisibilityAnimatorListener(int visibility, View target) {
        this.target = target;
        this.visibility = visibility;
        // Throws ClassCastException if the parent is not a ViewGroup. A null parent makes
        // setVisible and the invalidate calls do nothing.
        parent = (ViewGroup) target.getParent();
        enabled = true;
        // Turns the parent flag on at construction, before any animation or transition callback
        // arrives.
        setVisible(true);
    }

    @Override
    public final void onTransitionCancel(ViewTransition transition) {
    }

    @Override
    public final void onTransitionPause() {
        setVisible(false);

        if (!canceled) {
            ViewVisibility.setTransitionVisibility(visibility, target);
        }
    }

    @Override
    public final void onTransitionEnd(ViewTransition transition) {
        // Unregisters at the end so the transition holds no reference to this listener afterwards.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionResume() {
        setVisible(true);

        if (!canceled) {
            ViewVisibility.setTransitionVisibility(View.VISIBLE, target);
        }
    }

    @Override
    public final void onTransitionStart(ViewTransition transition) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        // A reverse end skips the end visibility and keeps the parent flag on, leaving the view as
        // onAnimationStart(reverse) left it.
        if (!isReverse) {
            if (!canceled) {
                ViewVisibility.setTransitionVisibility(visibility, target);

                // Invalidating the parent makes it redraw with the changed visibility.
                if (parent != null) {
                    parent.invalidate();
                }
            }

            setVisible(false);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean isReverse) {
        // A reversed run starts from the hidden end, so the view is made VISIBLE first and the
        // parent redraws.
        if (isReverse) {
            ViewVisibility.setTransitionVisibility(View.VISIBLE, target);

            if (parent != null) {
                parent.invalidate();
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Acts like a forward end of the two-argument overload.
        if (!canceled) {
            ViewVisibility.setTransitionVisibility(visibility, target);

            if (parent != null) {
                parent.invalidate();
            }
        }

        setVisible(false);
    }

    public final void setVisible(boolean visible) {
        // Does nothing when the value is unchanged or there is no parent. parentVisible changes
        // only when the flag is actually sent.
        if (enabled && parentVisible != visible) {
            if (parent != null) {
                parentVisible = visible;
                TextFieldUtils.setViewGroupFlag(parent, visible);
            }
        }
    }
}
