/*
 * Continuation used by CoroutineLauncher.runSuspend. It keeps the value each resume delivers and
 * the label between resumptions.
 */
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
        // Setting the sign bit of label flags this continuation as resumed before runSuspend is
        // re-entered with it.
        label |= 0x80000000;
        // Returns whatever runSuspend yields: its final value or suspension.
        return CoroutineLauncher.runSuspend(null, this);
        }
}
