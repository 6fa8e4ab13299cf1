package unnamed;

/**
 * Job with no parent whose awaitResult hands back awaitBody's result unchanged.
 */
public final class ResponseJob extends JobBase implements AwaitableResponse {
    public ResponseJob() {
        super(true);
        setParent(null);
    }

    @Override
    public final Object awaitResult(Continuation continuation) {
        Object awaitBody = awaitBody(continuation);
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        return awaitBody;
    }
}
