/*
 * Toggles a boolean flag on the scene root through TextFieldUtils. Pause and cancel clear it and
 * resume sets it. End clears it unless a cancel already did, then unregisters this listener.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Sets a flag on the scene root as a transition is cancelled, paused, resumed or ends.
 */
public final class ViewVisibilityTransitionListener extends NoOpCallbacks {

    public final ViewGroup sceneRoot;
    public boolean layoutSuppressed = false;

    public ViewVisibilityTransitionListener(ViewGroup sceneRoot) {
        this.sceneRoot = sceneRoot;
    }

    @Override
    public final void onTransitionCancel(SceneTransition transition) {
        TextFieldUtils.setViewGroupFlag(sceneRoot, false);
        // Remembered so that onTransitionEnd does not clear the flag a second time after a cancel.
        layoutSuppressed = true;
    }

    @Override
    public final void onTransitionResume() {
        TextFieldUtils.setViewGroupFlag(sceneRoot, true);
    }

    @Override
    public final void onTransitionEnd(SceneTransition transition) {
        if (!layoutSuppressed) {
            TextFieldUtils.setViewGroupFlag(sceneRoot, false);
        }
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause() {
        TextFieldUtils.setViewGroupFlag(sceneRoot, false);
    }
}
