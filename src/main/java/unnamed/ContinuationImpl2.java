/*
 * Suspension frame for FlowMapper.emit. On resume it stores the result and sets the sign bit of
 * label. It then re-enters emit with a null value and this frame, so emit can continue from the
 * saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationImpl2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMapper owner;

    public ContinuationImpl2(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.owner = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
