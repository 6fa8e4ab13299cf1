/*
 * Listener for one RecyclerView item animation, in remove mode (0, first constructor) or add mode
 * (1, second constructor). At start it reports the remove or add as begun. At end it detaches
 * itself from the ViewPropertyAnimator, reports the holder finished, drops it from
 * mRemoveAnimations or mAddAnimations, and calls dispatchFinishedWhenDone. Remove mode restores
 * alpha 1 at end; add mode does so on cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RecyclerAnimatorListener extends AnimatorListenerAdapter {
    public final ViewPropertyAnimator viewAnimator;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final ItemAnimatorBase itemAnimator;
    public final View itemView;
    public final int mode;

    public RecyclerAnimatorListener(ItemAnimatorBase itemAnimator, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, ViewPropertyAnimator viewAnimator, View itemView) {
        super();
        this.mode = 0;
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.viewAnimator = viewAnimator;
        this.itemView = itemView;
    }

    /**
     * Takes the same values as the first constructor; swapping itemView and viewAnimator in the
     * call selects add mode instead of remove mode.
     */
    public RecyclerAnimatorListener(ItemAnimatorBase itemAnimator, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, View itemView, ViewPropertyAnimator viewAnimator) {
        super();
        this.mode = 1;
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.itemView = itemView;
        this.viewAnimator = viewAnimator;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int mode = this.mode;
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = this.holder;
        AnimationDispatcher dispatcher = this.itemAnimator;
        switch (mode) {
            case 0:
                dispatcher.dispatchRemoveStarting(holder);
                return;
            default:
                dispatcher.dispatchAddStarting(holder);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancelled add leaves the view fully opaque; Android still calls onAnimationEnd after a
        // cancel, which completes the add bookkeeping.
        switch (this.mode) {
            case 0:
            default:
                super.onAnimationCancel(animator);
                return;
            case 1:
                this.itemView.setAlpha(1.0F);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = this.holder;
        ItemAnimatorBase itemAnimator = this.itemAnimator;
        ViewPropertyAnimator viewAnimator = this.viewAnimator;
        switch (mode) {
            case 0:
                // The listener is cleared first because the view's ViewPropertyAnimator is reused,
                // and a later animation would otherwise call back into this listener.
                viewAnimator.setListener(null);
                this.itemView.setAlpha(1.0F);
                itemAnimator.dispatchRemoveFinished(holder);
                // The holder leaves the set before dispatchFinishedWhenDone is called, so that
                // call no longer sees it.
                itemAnimator.mRemoveAnimations.remove(holder);
                itemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                viewAnimator.setListener(null);
                itemAnimator.dispatchAddFinished(holder);
                itemAnimator.mAddAnimations.remove(holder);
                itemAnimator.dispatchFinishedWhenDone();
        }
    }
}
