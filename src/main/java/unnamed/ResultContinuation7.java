/*
 * Suspension state for Helpers.awaitValue; it keeps a ValueHolder4, the latest result and the
 * label. On resume it calls awaitValue again with 0, null and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation7 extends ContinuationImpl {
    public ValueHolder4 holder;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Helpers.awaitValue(0L, null, this);
    }

    public ResultContinuation7(ValueHolder3 valueHolder3) {
        super(valueHolder3);
    }
}
