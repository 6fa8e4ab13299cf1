/*
 * Animation-end callback for the action bar. Phase 0 resets the translations when content
 * animations are on, sets the container's visibility to 8, clears the current animation, runs any
 * deferred action-mode destroy callback and requests insets on the overlay. Any other phase only
 * clears the current animation and requests a new layout.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ViewAnimationEndListener extends ComposeUtils {
    public final int phase;
    public final ActionBarImpl target;

    public ViewAnimationEndListener(ActionBarImpl target, int phase) {
        super();
        this.phase = phase;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(View view) {
        int phase = this.phase;
        ActionBarImpl target = this.target;
        switch (phase) {
            case 0:
                if (target.contentAnimations) {
                    View contentView = target.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0F);
                        target.containerView.setTranslationY(0.0F);
                    }
                }

                target.containerView.setVisibility(8);
                target.containerView.setTransitioning(false);
                target.currentShowAnim = null;
                ActionModeCallback callback = target.deferredModeDestroyCallback;
                if (callback != null) {
                    // The deferred mode is destroyed only once the animation has ended; both
                    // fields are then cleared so the callback runs once.
                    callback.onDestroyActionMode(target.deferredDestroyActionMode);
                    target.deferredDestroyActionMode = null;
                    target.deferredModeDestroyCallback = null;
                }

                View overlay = target.overlayLayout;
                if (overlay != null) {
                    WeakHashMap viewProperties = ViewCompat.a;
                    overlay.requestApplyInsets();
                }
                break;
            default:
                target.currentShowAnim = null;
                target.containerView.requestLayout();
        }
    }
}
