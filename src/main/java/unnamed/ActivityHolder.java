/*
 * Wraps one Activity reference and rejects null at construction through the getClass call.
 */
package unnamed;

import android.app.Activity;

/**
 * Holds a non-null {@link android.app.Activity}.
 */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        activity.getClass();
        this.activity = activity;
    }

}
