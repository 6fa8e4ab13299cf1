package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation2 extends ContinuationImpl
{
public long startTime;
public int index;
public Object result;
public int label;
public final CacheExpirationTask owner;
public TimedContinuation2(final CacheExpirationTask owner, final Continuation p) {
super(p);
this.owner = owner;
        }

@Override
    public final Object invokeSuspend(final Object pp1) {
        result = pp1;
        // Sets the sign bit of label so that resolveAnnotationId treats this as a resumed call.
        label |= 0x80000000;
        return owner.resolveAnnotationId(null, this);
        }
}
