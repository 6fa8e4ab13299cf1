package unnamed;

public final class EmptySuspendLambda extends CoroutineLambdaBase {
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj carries a failure and otherwise returns it unchanged.
        ResultUtils.throwOnFailure(obj);
        return obj;
    }

    public EmptySuspendLambda(bq4 continuation) {
        super(continuation);
    }
}
