/*
 * Manages a view's layer type and alpha around an animation. Start may switch an
 * overlapping-rendering view to a hardware layer and flag layerTypeChanged, so that end restores
 * LAYER_TYPE_NONE. The pause alpha is kept in the transition_pause_alpha view tag, and the
 * transition callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.solvirel.app.reader0.R;

/**
 * Saves the view's alpha in a tag while paused, and restores full alpha when the animation
 * is cancelled or ends.
 */
public final class TransitionPauseAlphaListener extends AnimatorListenerAdapter implements Callbacks {

    public final View view;
    /**
     * Set only by onAnimationStart when it switched the layer; tells onAnimationEnd to switch it
     * back.
     */
    public boolean layerTypeChanged = false;

    public TransitionPauseAlphaListener(View view) {
        this.view = view;
    }

    @Override
    public void savePauseAlpha() {
        View view = this.view;
        float transitionPausedAlpha;
        // Views that are not visible store 0 instead of their alpha, so an INVISIBLE view with
        // alpha 0.5 stores 0f.
        if (view.getVisibility() == View.VISIBLE) {
            transitionPausedAlpha = ViewAlphaCompat.IMPL.getAlphaCompat(view);
        } else {
            transitionPausedAlpha = 0f;
        }
        view.setTag(R.id.transition_pause_alpha, transitionPausedAlpha);
    }

    @Override
    public void clearPauseAlpha() {
        view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public void onTransitionStart(ViewTransition transition) {
    }

    @Override
    public void onTransitionEnd(ViewTransition transition) {
    }

    @Override
    public void onTransitionCancel(ViewTransition transition) {
    }

    @Override
    public void onTransitionPause(ViewTransition transition) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        ViewAlphaCompat.IMPL.setAlphaCompat(view, 1f);
    }

    @Override
    public void onAnimationEnd(Animator animator, boolean isReverse) {
        if (layerTypeChanged) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // A reversed end keeps the current alpha. A forward end resets it to full opacity, as
        // cancel does.
        if (!isReverse) {
            ViewAlphaHelper alphaCompat = ViewAlphaCompat.IMPL;
            alphaCompat.setAlphaCompat(view, 1f);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // A hardware layer is added only when the view draws overlapping content and has no layer
        // yet, so a layer set elsewhere is never replaced or cleared.
        if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
            layerTypeChanged = true;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Treated as a non-reversed end, so alpha returns to 1.
        onAnimationEnd(animator, false);
    }
}
