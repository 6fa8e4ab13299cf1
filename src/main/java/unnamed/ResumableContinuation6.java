/*
 * Coroutine continuation for DataUtils.fetch that carries url and context across suspension.
 * invokeSuspend stores the result, sets label's top bit and re-enters fetch with itself.
 */
package unnamed;

import android.content.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation6 extends ContinuationImpl {
    public int label;
    public Object result;

    public String url;
    public Context context;

    public ResumableContinuation6(CoroutineCallback completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DataUtils.fetch(null, null, this);
    }
}
