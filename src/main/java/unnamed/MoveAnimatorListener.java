/*
 * Listens to one item's move animation. Start tells the item animator that the move began. Cancel
 * clears the translation on each axis that moved. End detaches the listener, reports the move
 * finished, removes the holder from the running moves and asks the animator to report if all work
 * is done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class MoveAnimatorListener extends AnimatorListenerAdapter {

    public MoveAnimatorListener(ItemAnimatorBase itemAnimator, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator viewAnimator) {
        super();
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.viewAnimator = viewAnimator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int deltaX = this.deltaX;
        // Only an axis with a nonzero delta is reset to 0.
        if (deltaX != 0) {
            this.view.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            this.view.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Cleared first so that later animations on the same ViewPropertyAnimator do not call back
        // here.
        this.viewAnimator.setListener(null);
        ItemAnimatorBase itemAnimatorBase = this.itemAnimator;
        itemAnimatorBase.dispatchMoveFinished(this.holder);
        // Removed before dispatchFinishedWhenDone so that its check no longer counts this move.
        itemAnimatorBase.mMoveAnimations.remove(this.holder);
        itemAnimatorBase.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.itemAnimator.dispatchMoveStarting(this.holder);
    }

    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator viewAnimator;
    public final ItemAnimatorBase itemAnimator;
}
