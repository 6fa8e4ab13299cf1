package unnamed;

import okio.Buffer;

public final class SourceReadContinuation extends SuspendFrame {
    public SourceResponseBody sink;
    public Buffer buffer;
    public Object result;
    public int label;

    /**
     * On resumption, the value is stored in result and the sign bit of label is set before
     * re-entering readResponse with this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ResponseReader.readResponse(null, this);
    }

    public SourceReadContinuation(SuspendCallback continuation) {
        super(continuation);
    }
}
