package unnamed;

import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;

/**
 * Helper class to wrap platform methods introduced in later SDK revisions.
 */
public abstract class ViewCompatHelper {
    /**
     * Calls {@link NestedScrollView#setFrameContentVelocity(float)}; does nothing if the method
     * is missing.
     *
     * @param nestedScrollView The view to access
     * @param velocity         float velocity
     */
    public static void setScrollVelocity(NestedScrollView nestedScrollView, float velocity) {
        // LinkageError covers NoSuchMethodError when the library lacks the method at runtime.
        try {
            nestedScrollView.setFrameContentVelocity(velocity);
        } catch (LinkageError e) {
            // ignore
        }
    }

    public static void setStylusHandwriting(EditorInfo editorInfo, boolean stylusHandwritingEnabled) {
        // No guard here: the method exists only on newer platform releases, so callers must check
        // the level first.
        editorInfo.setStylusHandwritingEnabled(stylusHandwritingEnabled);
    }
}
