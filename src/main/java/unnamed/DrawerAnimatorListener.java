/*
 * Reacts to an animator's callbacks on behalf of one ScranalyticsEngine, using the action code
 * fixed at construction to choose what happens when the animation ends. Start sets the owner's
 * released flag true for every action. End clears the flag again. For action 0, end also hides the
 * owner's primary Drawer and starts its secondary Lifecycle; any other action stops that Lifecycle
 * instead. Cancel and repeat only null-check the animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import component.drawer.Drawer;

public final class DrawerAnimatorListener implements Animator.AnimatorListener {
    public final int action;
    public final ScranalyticsEngine owner;

    /**
     * The owner is shared: the callbacks read and write its released, primary and secondary fields
     * directly.
     */
    public DrawerAnimatorListener(ScranalyticsEngine drawerController, int action) {
        this.action = action;
        this.owner = drawerController;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int action = this.action;
        animator.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int action = this.action;
        ScranalyticsEngine owner = this.owner;
        animator.getClass();
        // Only action 0 hides the drawer and starts the lifecycle; every other value, negatives
        // included, falls to default and stops it, and a null secondary just skips that step.
        switch (action) {
            case 0:
                ((Drawer) owner.primary).setVisibility(View.INVISIBLE);
                owner.released = false;
                Lifecycle lifecycleToStart = (Lifecycle) owner.secondary;
                if (lifecycleToStart != null) {
                    lifecycleToStart.start();
                    break;
                }
                break;
            default:
                owner.released = false;
                Lifecycle lifecycleToStop = (Lifecycle) owner.secondary;
                if (lifecycleToStop != null) {
                    lifecycleToStop.stop();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int action = this.action;
        animator.getClass();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int action = this.action;
        ScranalyticsEngine owner = this.owner;
        animator.getClass();
        switch (action) {
            case 0:
                owner.released = true;
                return;
            default:
                owner.released = true;
                return;
        }
    }
}
