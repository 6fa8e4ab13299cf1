package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Default hooks answer true; implementations override them to decline.
 */
public interface GestureHandler {
    boolean isInProgress();

    Object performFling(DispatcherType dispatcherType, Function2 function2, dq4 continuation);

    float scrollByDelta(float f);

    default boolean shouldConsumeFling() {
        return true;
    }

    default boolean shouldCancelFling() {
        return true;
    }
}
