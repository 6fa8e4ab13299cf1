/*
 * Callback that, when its evf animation reports through a, drops itself from the animation's k
 * list and counts down the controller's visibilityState.
 */
package unnamed;

import java.util.ArrayList;

public final class ReleaseCallback implements qm6 {
    public final SearchTransitionController controller;

    public ReleaseCallback(SearchTransitionController searchTransitionController) {
        this.controller = searchTransitionController;
    }

    @Override
    public final void a(evf animation, boolean z, float f) {
        ArrayList list = animation.k;
        int indexOf = list.indexOf(this);
        if (indexOf >= 0) {
            // Nulls the slot instead of removing it, so other entries in k keep their indices.
            list.set(indexOf, null);
        }
        SearchTransitionController searchTransitionController = this.controller;
        int i = searchTransitionController.visibilityState - 1;
        searchTransitionController.visibilityState = i;
        // Only the call that brings the count to zero fires onTransitionEnd on each
        // TransitionCallback in lock and clears transitioning; with 2 pending, the first call just
        // leaves 1.
        if (i == 0) {
            for (TransitionCallback callback : (ArrayList<TransitionCallback>) searchTransitionController.lock) {
                callback.onTransitionEnd();
            }
            searchTransitionController.transitioning = false;
        }
    }
}
