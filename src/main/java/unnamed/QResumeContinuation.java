/*
 * Keeps the suspended state of ApiClient.fetchFeatureFlags and calls that method again with itself
 * when the coroutine resumes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QResumeContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final ApiClient owner;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks the call back in as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchFeatureFlags(this);
    }

    public QResumeContinuation(final ApiClient owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

}
