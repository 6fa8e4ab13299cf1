package unnamed;

public final class ResumableContinuation2 extends ContinuationBase
{
public Object result;
public int label;
public ResumableContinuation2(final ContinuationRef p) {
super(p);

        }

@Override
    public final Object invokeSuspend(final Object pp1) {
        result = pp1;
        label |= 0x80000000;
        CoroutineLauncher.runSuspend(null, this);
        // Reports suspension whatever runSuspend does.
        return SuspensionState.COROUTINE_SUSPENDED;
        }
}
