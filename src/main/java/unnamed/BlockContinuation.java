/*
 * Suspension frame for DataUtils.runBlock: it keeps the Function0 argument and the resumed result
 * across suspension points.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;

public final class BlockContinuation extends ContinuationImpl {
    public Function0 L$0;
    public Object result;
    public int label;

    public BlockContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so runBlock continues from the saved label instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return DataUtils.runBlock(null, null, this);
    }
}
