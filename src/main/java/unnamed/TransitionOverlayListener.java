/*
 * Manages overlayView in the overlay of sceneRoot while an animation or transition runs, and
 * records it in the save_overlay_view tag of tagView. A start with the reverse flag sets the tag,
 * calls ViewCompat.b with the root and the view, and sets isVisible. A forward end, a plain end or
 * a cancel while visible clears the tag, removes the view from the overlay and clears isVisible. A
 * pause only removes the view, and a resume either calls ViewCompat.b again or cancels the
 * transition. The listener unregisters itself when the transition ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.solvirel.app.reader0.R;

public final class TransitionOverlayListener extends AnimatorListenerAdapter implements Callbacks {
    public final OverlayAnimator transition;
    /**
     * Starts true, so a cancel that arrives before any start still clears the tag and the overlay.
     */
    public boolean isVisible = true;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View tagView;

    public TransitionOverlayListener(OverlayAnimator overlayAnimator, ViewGroup viewGroup, View view, View view2) {
        this.transition = overlayAnimator;
        this.sceneRoot = viewGroup;
        this.overlayView = view;
        this.tagView = view2;
    }

    @Override
    public final void onTransitionEnd(TransitionBase transitionBase) {
        // Unregisters from the transition, so no later callbacks reach this listener.
        transitionBase.removeListener(this);
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionStart(TransitionBase transitionBase) {
    }

    @Override
    public final void onTransitionResume() {
    }

    @Override
    public final void onTransitionCancel(TransitionBase transitionBase) {
        if (this.isVisible) {
            removeOverlayAndRestoreTag();
        }
    }

    /**
     * Shared by both end callbacks and by cancel; clearing isVisible stops a later cancel from
     * running this again.
     */
    public final void removeOverlayAndRestoreTag() {
        this.tagView.setTag(R.id.save_overlay_view, null);
        this.sceneRoot.getOverlay().remove(this.overlayView);
        this.isVisible = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean z) {
        // Only a forward end, with the reverse flag false, cleans up here.
        if (!z) {
            removeOverlayAndRestoreTag();
        }
    }

    @Override
    public final void onAnimationPause(Animator animator) {
        // Removes the view but leaves the tag and isVisible unchanged, so a resume can bring it
        // back.
        this.sceneRoot.getOverlay().remove(this.overlayView);
    }

    @Override
    public final void onAnimationResume(Animator animator) {
        View view = this.overlayView;
        // No parent means the pause detached the view, so it is passed to ViewCompat.b again; if
        // it has another parent, the transition is cancelled instead.
        if (view.getParent() == null) {
            ViewCompat.b(this.sceneRoot, view);
        } else {
            this.transition.cancel();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean z) {
        // The tag is set and ViewCompat.b is called only when the start's reverse flag is true.
        if (z) {
            this.tagView.setTag(R.id.save_overlay_view, this.overlayView);
            ViewCompat.b(this.sceneRoot, this.overlayView);
            this.isVisible = true;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The one-argument end cleans up whatever the direction.
        removeOverlayAndRestoreTag();
    }
}
