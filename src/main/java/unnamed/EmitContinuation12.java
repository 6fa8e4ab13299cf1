/*
 * Holds the suspended state of a LaunchingCollector.emit call so that the call can be resumed
 * later.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation12 extends ContinuationImpl {
    public Object spilledValue;
    public Object result;
    public int label;
    public final LaunchingCollector collector;

    public EmitContinuation12(LaunchingCollector launchingCollector, Continuation continuation) {
        super(continuation);
        this.collector = launchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells emit that it is being resumed with this existing
        // continuation. The field result carries the resumed value.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
