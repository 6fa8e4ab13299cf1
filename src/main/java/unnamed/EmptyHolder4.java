/*
 * Holds one EmptyHolder4, built once in the static initializer and published through the final
 * INSTANCE field.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyHolder4 {
    public static volatile EmptyHolder4 cachedInstance;
    public static final EmptyHolder4 INSTANCE;

    static {
        EmptyHolder4 builder = new EmptyHolder4();
        Map emptyMap = Collections.EMPTY_MAP;
        INSTANCE = builder;
    }
}
