/*
 * Drives a SearchView's transition state from one AnimatorSet's callbacks, with kind 0 showing and
 * any other kind hiding. Start sets SHOWING or HIDING; end sets SHOWN or HIDDEN, and hiding also
 * removes the content container. At the end, the helper's current animatorSet is cleared only if
 * it is still this listener's set, so a newer animation started meanwhile stays recorded.
 */
package unnamed;
import com.google.android.material.search.SearchView.TransitionState;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.google.android.material.search.SearchView;

/**
 * Animator listener for SearchView show/hide animations.
 *
 * Handles visibility and transition state changes during animations.
 */
public final class SearchViewAnimatorListener extends AnimatorListenerAdapter {
    /** The kind of AnimatorListenerAdapter being adapted by this instance. */
    public final int kind;
    public final SearchTransitionHelper delegate;
    public final AnimatorSet animatorSet;

    public SearchViewAnimatorListener(SearchTransitionHelper delegate, AnimatorSet animatorSet, int kind) {
        super();
        this.kind = kind;
        this.delegate = delegate;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                SearchView searchView = delegate.searchView;
                SearchView searchView2 = delegate.searchView;
                // i() runs at the end of showing only when g() returns false.
                if (!searchView.g()) {
                    searchView2.i();
                }
                searchView2.setTransitionState(TransitionState.SHOWN);
                if (delegate.animatorSet == animatorSet) {
                    delegate.animatorSet = null;
                    return;
                }
                return;
            }
            default: {
                // 8 is View.GONE, so the hidden container also gives up its layout space.
                delegate.contentContainer.setVisibility(8);
                SearchView searchView = delegate.searchView;
                if (!searchView.g()) {
                    // Focus leaves the edit text only when g() returns false.
                    delegate.editText.clearFocus();
                }
                searchView.setTransitionState(TransitionState.HIDDEN);
                if (delegate.animatorSet == animatorSet) {
                    delegate.animatorSet = null;
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (kind) {
            case 0: {
                // 0 is View.VISIBLE; the container is shown before the show animation runs.
                delegate.contentContainer.setVisibility(0);
                delegate.searchView.setTransitionState(TransitionState.SHOWING);
                return;
            }
            default: {
                delegate.searchView.setTransitionState(TransitionState.HIDING);
                return;
            }
        }
    }
}
