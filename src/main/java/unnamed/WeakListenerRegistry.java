/*
 * Groups listeners by int type in sets of weak references, so registration alone does not keep a
 * listener reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class WeakListenerRegistry {
    public HashMap listeners;

    public final void addListener(int type, ChangeListener listener) {
        HashMap hashMap = this.listeners;
        HashSet set = (HashSet) hashMap.get(type);
        if (set == null) {
            set = new HashSet<>();
            hashMap.put(type, set);
        }
        // WeakReference compares by identity, so adding the same listener twice stores two
        // entries.
        set.add(new WeakReference<>(listener));
    }
}
