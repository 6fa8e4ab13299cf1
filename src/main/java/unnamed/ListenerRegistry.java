/*
 * Stores registry entries in a map keyed by each entry's descriptor index together with its owner.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ListenerRegistry {
    public static final int DEFAULT_INDEX;
    public final Map entries;

    static {
        DEFAULT_INDEX = 0;
        new ListenerRegistry(0);
    }

    public ListenerRegistry() {
        this.entries = new HashMap();
    }

    public final void register(RegistryEntry link) {
        EntryOwner previousChainEntry = link.owner;
        int chainIndex = link.descriptor.index;
        EntryKey key = new EntryKey(chainIndex, previousChainEntry);
        this.entries.put(key, link);
    }

    public ListenerRegistry(int defaultIndex) {
        // Collections.emptyMap() is immutable, so register() on an instance built here throws
        // UnsupportedOperationException.
        this.entries = Collections.emptyMap();
    }
}
