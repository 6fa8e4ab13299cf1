/*
 * Watches an activity's lifecycle so that, on destroy, the entry stored under key is removed from
 * the tracker's entries and this observer is then passed to the c method of the activity's
 * lifecycle.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityObserverRemover implements DefaultLifecycleObserver {
    public final ObjectTracker tracker;
    public final String key;
    public final AppCompatActivity activity;

    public ActivityObserverRemover(ObjectTracker objectTracker, String str, AppCompatActivity appCompatActivity) {
        this.tracker = objectTracker;
        this.key = str;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // The entry is removed before the lifecycle call, so the tracker no longer holds the key
        // once the activity is gone.
        this.tracker.entries.remove(this.key);
        this.activity.getLifecycle().c(this);
    }
}
