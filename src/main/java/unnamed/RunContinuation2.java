/*
 * Keeps RequestRunner.run's suspended state: the resume result, the label and the saved text and
 * callback.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class RunContinuation2 extends ContinuationImpl {
    public String text;
    public Function1 callback;
    public Object result;
    public int label;
    public final RequestRunner runner;

    public RunContinuation2(RequestRunner requestRunner, Continuation continuationImpl) {
        super(continuationImpl);
        this.runner = requestRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the label's top bit, then re-enters run with null arguments, passing this object as
        // its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.runner.run(null, null, this);
    }
}
