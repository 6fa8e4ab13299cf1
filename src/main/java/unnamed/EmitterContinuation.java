/*
 * Continuation for a suspended EpubStateMapper.emit call, holding the resumed value and the label
 * between suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitterContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EpubStateMapper mapper;

    public EmitterContinuation(EpubStateMapper epubStateMapper, Continuation continuation) {
        super(continuation);
        this.mapper = epubStateMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of label. It then re-enters emit with a
        // null argument and this continuation, which carries both fields.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit((Object) null, this);
    }
}
