/*
 * Describes a scroll target that reports whether it is in progress, runs a fling under a mutate
 * priority and scrolls by a delta.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public interface GestureHandler {
    boolean isInProgress();

    Object performFling(MutatePriority dispatcherType, Function2 function2, Continuation continuation);

    float scrollByDelta(float f);

    /**
     * Both policy hooks default to true.
     */
    default boolean shouldConsumeFling() {
        return true;
    }

    default boolean shouldCancelFling() {
        return true;
    }
}
