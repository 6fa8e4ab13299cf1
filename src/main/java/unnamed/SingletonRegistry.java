package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Guards code that must never crash the app: an object or class that threw once is put in
 * crashingObjects, and the guarded methods check that set first and do nothing from then on.
 */
public final class SingletonRegistry {

    /** Objects and classes switched off after an error; weakly held, so they can still be freed. */
    public static final Set<Object> crashingObjects = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private SingletonRegistry() {
    }

    /** Switches source off and logs the error instead of letting it propagate. */
    public static void handleThrowable(Object source, Throwable error) {
        if (source == null) {
            return;
        }
        crashingObjects.add(source);
        Log.w("SingletonRegistry", "Disabled " + source + " after an error", error);
    }
}
