/*
 * Provides a single shared instance created when the class is initialized.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class SingletonHolder4 {
    public static final SingletonHolder4 INSTANCE;

    static {
        SingletonHolder4 holder = new SingletonHolder4();
        Map map = Collections.EMPTY_MAP;
        INSTANCE = holder;
    }
}
