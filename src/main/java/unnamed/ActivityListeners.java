/*
 * Holds a volatile current ComponentActivity alongside a copy-on-write set of listener objects.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ActivityListeners {
    public volatile ComponentActivity activity;
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet();
}
