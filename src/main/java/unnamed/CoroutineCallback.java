package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineCallback extends ContinuationImpl {
public Object result;
public int label;

@Override
public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    TextInputSessions.awaitInputSession(null, null, this);
    // Always reports suspension, whatever awaitInputSession returns.
    return SuspendState3.COROUTINE_SUSPENDED;
}

public CoroutineCallback(Continuation cont) {
    super(cont);
}
}
