package unnamed;

import kotlin.coroutines.Continuation;

public interface SchedulerRunner {
    void dismiss();

    boolean isVisible();

    void prepare();

    /**
     * Suspending call that runs the given lambda with the given dispatcher type.
     */
    Object runSuspend(DispatcherType dispatcherType, Continuation continuation);

    StateHolder2 getState();
}
