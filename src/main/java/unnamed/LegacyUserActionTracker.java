/*
 * Removes a window-callback wrapper when an activity pauses, and on resume posts a
 * DispatchLambda24 task built with id 24, this tracker and the activity. Equality, hashing,
 * toString and getRepository all rest on the wrapped delegate, so two trackers over equal
 * delegates are equal.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;

import com.fullstory.FS;

public final class LegacyUserActionTracker extends ActivityCallbacksAdapter implements VersionedRepositoryProvider {
    public final LegacyTrackingDelegate delegate;

    public LegacyUserActionTracker(LegacyTrackingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other != null) {
            Class clz = other.getClass();
            
            if (LegacyUserActionTracker.class.equals(clz)) {
                LegacyUserActionTracker that = (LegacyUserActionTracker)other;
                return delegate.equals(that.delegate);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final VersionedRepository getRepository() {
        return delegate;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Calling getClass makes a null activity throw NullPointerException before any window
        // work.
        activity.getClass();
        Window window = activity.getWindow();
        if (window != null) {
            Window.Callback callback = FS.getWindowCallback(window);
            // Only a WrappedWindowCallback is unwrapped; any other callback stays in place. The
            // wrapper's inner callback is set back, except that an inner NoOpWindowCallback is
            // replaced by null rather than reinstalled.
            if (callback instanceof WrappedWindowCallback) {
                Window.Callback delegate = ((WrappedWindowCallback) callback).wrapped;
                if (!(delegate instanceof NoOpWindowCallback)) {
                    FS.setWindowCallback(window, delegate);
                } else {
                    FS.setWindowCallback(window, null);
                }
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
        post(new DispatchLambda24(24, this, activity));
    }

    @Override
    public final String toString() {
        return "UserActionTrackingStrategyLegacy(" + delegate + ")";
    }
}
