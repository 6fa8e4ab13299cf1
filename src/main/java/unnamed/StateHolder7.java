/*
 * Bundles a fixed enabled flag with an AtomicReference that starts null and a ProgressConfig
 * starting at 0.0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder7 {
    public final boolean enabled;
    public final AtomicReference holder;
    public final ProgressConfig timer;

    public StateHolder7(boolean enabled) {
        this.enabled = enabled;
        this.holder = new AtomicReference(null);
        this.timer = new ProgressConfig(0.0f);
    }
}
