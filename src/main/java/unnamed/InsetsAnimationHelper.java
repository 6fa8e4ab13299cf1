/*
 * Delivers window-insets animation events through a view tree. Each dispatch method looks up a
 * per-view callback stored under a view tag, invokes it, then recurses depth-first into ViewGroup
 * children. A callback whose dispatchMode is 0 stops delivery to its view's descendants. For
 * apply-animation, those descendants still get their lastInsets updated but are not called.
 * Progress dispatch lets each callback replace the insets state its descendants receive.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.solvirel.app.reader0.R;

import java.util.List;

public final class InsetsAnimationHelper extends InsetsAnimationImpl {

    public static final PathInterpolator FAST_OUT_SLOW_IN = new PathInterpolator(0f, 1.1f, 0f, 1f);
    public static final SimpleInterpolator NO_OP_INTERPOLATOR = new SimpleInterpolator(0);
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(1.5f);
    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator(1.5f);

    public InsetsAnimationHelper(int typeMask, Interpolator interpolator, long durationMs) {
        super(typeMask, interpolator, durationMs);
    }

    public static void dispatchPrepare(View view, InsetsAnimation animation) {
        // This view's callback runs before any child's, giving parent-first order.
        ProtoField callback = getAnimationCallback(view);
        if (callback != null) {
            callback.onPrepare(animation);
            if (callback.dispatchMode == 0) {
                return;
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchPrepare(viewGroup.getChildAt(i), animation);
            }
        }
    }

    public static void dispatchApplyAnimation(View view, InsetsAnimation animation, WindowInsetsState toState, boolean hasCallback) {
        // hasCallback works as a stop flag. Once it is true, descendants still receive toState as
        // lastInsets, but onApplyAnimation is skipped. The flag passed down becomes true after a
        // callback with dispatchMode 0.
        boolean stopDispatching = hasCallback;
        ProtoField callback = getAnimationCallback(view);
        if (callback != null) {
            callback.lastInsets = toState;
            if (!stopDispatching) {
                callback.onApplyAnimation(animation);
                stopDispatching = callback.dispatchMode == 0;
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchApplyAnimation(viewGroup.getChildAt(i), animation, toState, stopDispatching);
            }
        }
    }

    public static void dispatchProgress(View view, WindowInsetsState state, List runningAnimations) {
        ProtoField callback = getAnimationCallback(view);
        if (callback != null) {
            // Children see the state this callback returns, not the original; a parent that
            // consumes part of the insets passes the reduced state down.
            state = callback.onProgress(state, runningAnimations);
            if (callback.dispatchMode == 0) {
                return;
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchProgress(viewGroup.getChildAt(i), state, runningAnimations);
            }
        }
    }

    public static void dispatchEnd(View view, InsetsAnimation animation, InsetsBounds bounds) {
        // Uses the same parent-first walk as dispatchPrepare, cut short below any callback with
        // dispatchMode 0.
        ProtoField callback = getAnimationCallback(view);
        if (callback != null) {
            callback.onEnd(animation, bounds);
            if (callback.dispatchMode == 0) {
                return;
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchEnd(viewGroup.getChildAt(i), animation, bounds);
            }
        }
    }

    public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets insets) {
        // A view carrying the apply-window-listener tag gets the insets back unchanged, and its
        // own onApplyWindowInsets is not called.
        return view.getTag(R.id.tag_on_apply_window_listener) != null ? insets : view.onApplyWindowInsets(insets);
    }

    public static ProtoField getAnimationCallback(View view) {
        Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        // Any other tag value, or no tag, yields null, so that view is passed through without a
        // callback.
        return tag instanceof InsetsListenerTag ? ((InsetsListenerTag) tag).callback : null;
    }
}
