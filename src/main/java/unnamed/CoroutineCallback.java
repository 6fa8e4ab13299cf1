/*
 * Continuation for TextInputSessions.awaitInputSession. On resume it stores the result, sets
 * label's top bit, calls back into awaitInputSession with itself, and always reports suspended.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CoroutineCallback extends ContinuationImpl {
public Object result;
public int label;

@Override
public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    TextInputSessions.awaitInputSession(null, null, this);
    return CoroutineSingletons.COROUTINE_SUSPENDED;
}

public CoroutineCallback(Continuation cont) {
    super(cont);
}
}
