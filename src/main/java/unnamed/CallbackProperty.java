/*
 * A property whose CallbackRecorder is built lazily on first use; dispatch and getRecorder read
 * the same Lazy, so both act on one recorder instance.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class CallbackProperty extends BaseProperty implements EventSink4 {
    public final Lazy callbackDelegate;

    public CallbackProperty(SortPatterns sortPatterns, String str, Object obj, PropertyDescriptor descriptor) {
        super(sortPatterns, str, obj, descriptor);
        // PUBLICATION mode may run the initializer on several threads at once, but only the first
        // result is kept and returned to all of them.
        this.callbackDelegate = StateFlowFactory.create(LazyThreadSafetyMode.PUBLICATION, new DelegateInitializer(0, this));
    }

    @Override
    public final void dispatch(Object obj, Object obj2) {
        ((CallbackRecorder) this.callbackDelegate.getValue()).call(obj, obj2);
    }

    @Override
    public final Recorder getRecorder() {
        return (CallbackRecorder) this.callbackDelegate.getValue();
    }
}
