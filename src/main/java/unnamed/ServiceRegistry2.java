package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceRegistry2 {
    public final List entries;
    public final ConcurrentHashMap byId;
    public final ConcurrentHashMap byKey;
    public final ConcurrentHashMap byType;
    public final List pending;
    public final PreferenceStore preferenceStore;
    public final TaskDispatcher2 lifecycle;
    public final TypedDelegate scheduler;
    public final RegistryListeners listeners;
    public final SearchTransitionAdapter transitionAdapter;

    /**
     * Linear scan by id that returns false for an empty list. Every element must be a Document3,
     * or the cast throws.
     */
    public static final boolean containsId(ServiceRegistry2 serviceRegistry, List list, int id) {
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            if (((Document3) it.next()).getId() == id) {
                return true;
            }
        }
    }

    public ServiceRegistry2() {
        // entries and pending are synchronized lists. Iterating over them still requires holding
        // the list's own lock.
        List synchronizedList = Collections.synchronizedList(new ArrayList());
        this.entries = synchronizedList;
        this.byId = new ConcurrentHashMap();
        this.byKey = new ConcurrentHashMap();
        this.byType = new ConcurrentHashMap();
        List synchronizedList2 = Collections.synchronizedList(new ArrayList());
        this.pending = synchronizedList2;
        // The collections are created before the helpers, so helpers that receive this see them
        // non-null. Helpers get the registry before its constructor has finished.
        this.preferenceStore = new PreferenceStore(this);
        this.lifecycle = new TaskDispatcher2(11, this);
        this.scheduler = new TypedDelegate(11, this);
        this.listeners = new RegistryListeners(this);
        this.transitionAdapter = new SearchTransitionAdapter(this);
    }
}
