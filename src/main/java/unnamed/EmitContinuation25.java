/*
 * Resume frame for EpubStateMapper.emit. It keeps the resumed result, sets label's sign bit so
 * emit treats the call as a resumption, and re-enters emit with a null value.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation25 extends ContinuationImpl {
    public Object result;
    public int label;
    public final EpubStateMapper mapper;

    public EmitContinuation25(EpubStateMapper epubStateMapper, Continuation continuation) {
        super(continuation);
        this.mapper = epubStateMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
