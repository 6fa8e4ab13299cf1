/*
 * Continuation for CaseImpl.runCase. On resume it stores the result, sets label's top bit and
 * returns whatever owner.runCase(this) returns.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RunCaseContinuation extends ContinuationImpl {
public Object result;
public int label;
public final CaseImpl owner;

public RunCaseContinuation(CaseImpl caseImpl, Continuation contImpl) {
    super(contImpl);
    this.owner = caseImpl;
}

@Override
public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.runCase(this);
}
}
