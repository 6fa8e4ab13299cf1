/*
 * Continuation for a suspended loginThirdParty call on a CaseHandler. It keeps captured state,
 * label and the last result between resumptions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StatefulContinuation extends ContinuationImpl
{
    public CapturedState captured;

    public StatefulContinuation(final CaseHandler t_owner, final Continuation continuation)
    {
        super(continuation);
        owner = t_owner;
    }

    public final CaseHandler owner;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(final Object t_result)
    {
        result = t_result;

        int flags = label;

        // Sets the sign bit of label, keeping its lower bits, before re-entering loginThirdParty
        // with null and this continuation.
        flags |= Integer.MIN_VALUE;

        label = flags;

        return owner.loginThirdParty(null, this);
    }
}
