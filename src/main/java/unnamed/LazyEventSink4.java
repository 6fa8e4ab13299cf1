package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Forwards recorder lookups and dispatches to whatever EventSink4 getFunction returns at each
 * call.
 */
public final class LazyEventSink4 extends LazyFunctionWrapper implements EventSink4 {
    @Override
    public final EventSink4Recorder getRecorder() {
        return ((EventSink4) getFunction()).getRecorder();
    }

    @Override
    public final void dispatch(Object obj, Object obj2) {
        ((EventSink4) getFunction()).dispatch(obj, obj2);
    }

    public LazyEventSink4(Function0 function0) {
        super(function0);
    }
}
