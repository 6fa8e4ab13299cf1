package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * INSTANCE is created once at class load. cachedInstance starts null and is not set here.
 */
public final class EmptyHolder {
    public static volatile EmptyHolder cachedInstance;
    public static final EmptyHolder INSTANCE;

    static {
        EmptyHolder builder = new EmptyHolder();
        Map emptyMap = Collections.EMPTY_MAP;
        INSTANCE = builder;
    }
}
