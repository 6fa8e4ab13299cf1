/*
 * Creates a TaskScheduler of the type chosen by kind, wrapping the stored source object.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class SchedulerFactory extends ViewAlphaHelper {
    public final int kind;
    public final Object source;

    public SchedulerFactory(int i, Object obj) {
        super();
        this.kind = i;
        this.source = obj;
    }

    @Override // unnamed.ViewAlphaHelper
    public final TaskScheduler getDelegate() {
        int kind = this.kind;
        Object source = this.source;
        // Kind 0 expects an Executor, kind 1 a Handler, and any other kind a NamedThreadFactory4;
        // a mismatched source throws ClassCastException.
        switch (kind) {
            case 0:
                return new ExecutorTaskScheduler((Executor) source);
            case 1:
                return new HandlerTaskScheduler((Handler) source);
            default:
                return new ThreadPoolRegistry((NamedThreadFactory4) source);
        }
    }

    /**
     * Wraps the looper in a new Handler and uses kind 1, so getDelegate builds a
     * HandlerTaskScheduler.
     */
    public SchedulerFactory(Looper looper) {
        super();
        this.kind = 1;
        this.source = new Handler(looper);
    }
}
