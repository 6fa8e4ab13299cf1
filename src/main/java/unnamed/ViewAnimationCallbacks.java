package unnamed;

import android.view.View;

/**
 * Callbacks for the start, end and cancellation of a view animation.
 */
public interface ViewAnimationCallbacks {

    /**
     * Each callback receives the view being animated.
     */
    void onAnimationCancel(View view);

    void onAnimationEnd(View view);

    void onAnimationStart(View view);
}
