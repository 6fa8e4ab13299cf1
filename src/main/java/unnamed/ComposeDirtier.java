package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Keeps the owners marked dirty (AnnotatedTextElement marks its text owner when its text, layout,
 * callbacks or drawing changed), by identity, in one instance. Logout (RunnableTask) resets it, so
 * the signed-in user's pending marks are dropped.
 */
public final class ComposeDirtier {
    private static final ComposeDirtier instance = new ComposeDirtier();

    private final Set<Object> dirtyOwners = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    private ComposeDirtier() {
    }

    public static ComposeDirtier getInstance() {
        return instance;
    }

    /** Marks owner dirty. */
    public static void markDirty(Object owner) {
        instance.dirtyOwners.add(owner);
    }

    /** Drops every mark. */
    public void reset() {
        dirtyOwners.clear();
    }
}
