/*
 * Loading this class creates a state holder on the cached thread pool and discards it; initialized
 * starts false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FlagHolder2 {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    static {
        FlagHolder2.class.toString();
        StateFlowFactory.createStateHolder(LazyDefaults.Companion.getCachedThreadPool());
    }
}
