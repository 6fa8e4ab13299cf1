/*
 * Reacts to the end of an animation in one of two ways, chosen by kind. Kind 0 hides its view. Any
 * other kind treats the view as a SwipeRefreshLayout and either calls f when i is false, or sets
 * f0's alpha to 255, starts f0, calls onRefresh on e when l0 is true and e is non-null, and stores
 * the top of V in O. Start and repeat events do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final View view;

    @Override
    public final void onAnimationEnd(Animation animation) {
        int i = this.kind;
        View view = this.view;
        switch (i) {
            case 0:
                // 8 is View.GONE, so the view also stops taking layout space.
                view.setVisibility(8);
                return;
            default:
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                if (!swipeRefreshLayout.i) {
                    swipeRefreshLayout.f();
                    return;
                }
                swipeRefreshLayout.f0.setAlpha(255);
                swipeRefreshLayout.f0.start();
                if (swipeRefreshLayout.l0 && swipeRefreshLayout.e != null) {
                    swipeRefreshLayout.e.onRefresh();
                }
                swipeRefreshLayout.O = swipeRefreshLayout.V.getTop();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
        }
    }

    public SwipeRefreshAnimationListener(int i, View view) {
        this.kind = i;
        this.view = view;
    }

    private final void handleStart(Animation animation) {
    }

    private final void handleRepeat(Animation animation) {
    }

    private final void handleEnd(Animation animation) {
    }

    private final void handleStop(Animation animation) {
    }
}
