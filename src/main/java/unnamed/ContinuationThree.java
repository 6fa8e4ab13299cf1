/*
 * Suspension state for MultiHolder.buildDocumentsDestination: it keeps the environment, target,
 * latest result and label between resumptions of that call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationThree extends ContinuationImpl {
    public EnvironmentInfo environment;
    public NavigationTarget3 target;
    public Object result;
    public int label;
    public final MultiHolder owner;

    public ContinuationThree(MultiHolder multiHolder, Continuation continuation) {
        super(continuation);
        this.owner = multiHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the next call as a resumption of this continuation,
        // which is then passed back in place of the null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildDocumentsDestination(null, null, null, null, this);
    }
}
