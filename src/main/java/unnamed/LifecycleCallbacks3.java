/*
 * Lifecycle hooks whose defaults do nothing, with execute returning Unit.INSTANCE, so implementers
 * override only the hooks they need.
 */
package unnamed;

import kotlin.Unit;

public interface LifecycleCallbacks3 {
    default void complete() {
    }

    default Object execute(SuspendContext context) {
        return Unit.INSTANCE;
    }

    default void onFinish() {
    }

    default void start() {
    }
}
