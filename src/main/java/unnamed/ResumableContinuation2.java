package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class ResumableContinuation2 extends ContinuationImpl
{
public Object result;
public int label;
public ResumableContinuation2(final Continuation p) {
super(p);

        }

@Override
    public final Object invokeSuspend(final Object pp1) {
        result = pp1;
        label |= 0x80000000;
        CoroutineLauncher.runSuspend(null, this);
        // Reports suspension whatever runSuspend does.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
}
