/*
 * Holds the resume state of delegate.navigateSubscribe, with result as the resumed value and label
 * as its state. invokeSuspend sets the sign bit of label to mark a resume, then calls
 * navigateSubscribe again with a null first argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NavigateSubscribeContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final DocumentActionCase delegate;

    public NavigateSubscribeContinuation(DocumentActionCase delegate, Continuation $completion) {
        super($completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.navigateSubscribe((ApplicationHandler)null, this);
    }
}
