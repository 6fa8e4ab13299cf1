/*
 * Continuation for CaseImpl.navigatePaymentInfo. On resume it stores the result, sets label's top
 * bit and re-enters navigatePaymentInfo(false, this). The count and restored fields are not
 * written here.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class NavigatePaymentInfoContinuation extends ContinuationImpl {
public Object result;
public final CaseImpl owner;
public int label;
public int count;
public boolean restored;

public NavigatePaymentInfoContinuation(CaseImpl caseImpl, Continuation contImpl) {
    super(contImpl);
    this.owner = caseImpl;
}

@Override
public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.navigatePaymentInfo(false, this);
}
}
