/*
 * Process-wide singleton bound to a main-looper Handler. It keeps foreground listeners in a
 * copy-on-write list of weak references, so registering a listener does not keep it alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WeakListenerHub {
    public static boolean enabled;
    public static final WeakListenerHub INSTANCE = new WeakListenerHub();
    public WeakReference cachedRef;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int refCount = 0;
    public boolean paused = false;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    public final DispatchRunnable6 onUpdate = new DispatchRunnable6(24, this);
    public final ActivityLifecycleListener onUpdateRunner = new ActivityLifecycleListener(2, this);

    // Adds the listener through a weak reference unless it is already registered.
    public final void addListener(ForegroundListener listener) {
        CopyOnWriteArrayList listeners = this.listeners;
        // The loop walks a snapshot of the list, so listeners added at the same time do not
        // disturb it.
        for (WeakReference reference : (CopyOnWriteArrayList<WeakReference>) listeners) {
            // Compares by identity. A reference whose listener was collected returns null and
            // never matches, and such stale references are left in the list.
            if (reference.get() == listener) {
                return;
            }
        }
        listeners.add(new WeakReference(listener));
    }
}
