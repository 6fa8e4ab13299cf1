package unnamed;

public interface SchedulerRunner {
    void dismiss();

    boolean isVisible();

    void prepare();

    /**
     * Suspending call that runs the given lambda with the given dispatcher type.
     */
    Object runSuspend(DispatcherType dispatcherType, SuspendLambda2 continuation);

    StateHolder2 getState();
}
