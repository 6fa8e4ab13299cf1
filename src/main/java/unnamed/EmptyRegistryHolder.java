/*
 * Lazily picks one process-wide registry with double-checked locking. The first caller looks up
 * the class held by RegistryClassHolder and, if it is present, calls that class's static
 * getEmptyRegistry by reflection. A missing class, any exception or a null result falls back to
 * EMPTY, which the static initializer creates. The choice is stored in the volatile instance
 * field, so later calls return it without locking.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyRegistryHolder {
    public static volatile EmptyRegistryHolder instance;
    public static final EmptyRegistryHolder EMPTY;

    public static EmptyRegistryHolder getInstance() {
        ProtoSchemaRegistry protoSchemaRegistry = ProtoSchemaRegistry.INSTANCE;

        EmptyRegistryHolder result = instance;
        if (result == null) {
            synchronized (EmptyRegistryHolder.class) {
                // Re-read under the lock so that only one thread performs the reflective lookup.
                result = instance;
                if (result == null) {
                    // Looks up an optional registry implementation by reflection, falling back to the empty one.
                    Class registryClass = RegistryClassHolder.registryClass;
                    result = null;
                    if (registryClass != null) {
                        try {
                            result = (EmptyRegistryHolder) registryClass.getDeclaredMethod("getEmptyRegistry").invoke(null);
                        } catch (Exception e) {
                            // fall back to the empty registry
                        }
                    }
                    if (result == null) {
                        result = EMPTY;
                    }
                    instance = result;
                }
            }
        }

        return result;
    }

    static {
        EmptyRegistryHolder empty = new EmptyRegistryHolder();
        Map options = Collections.EMPTY_MAP;
        EMPTY = empty;
    }
}
