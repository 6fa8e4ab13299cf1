package unnamed;

/**
 * Carries EpubStateMapper.emit across a suspension. Setting label's sign bit marks the call as a
 * resumption.
 */
public final class EmitContinuation25 extends Continuation2 {
    public Object result;
    public int label;
    public final EpubStateMapper mapper;

    public EmitContinuation25(EpubStateMapper epubStateMapper, CoroutineContinuation continuation) {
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
