/*
 * FutureTaskBase subclass whose two hooks turn a Throwable into a value by applying a
 * FallbackFunction, and pass a result on to setValue.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCallbackTask extends FutureTaskBase {
    @Override // unnamed.FutureTaskBase
    public final Object transformException(Object function1, Throwable th) {
        return ((FallbackFunction) function1).apply(th);
    }

    @Override // unnamed.FutureTaskBase
    public final void setResult(Object obj) {
        setValue(obj);
    }

    public FutureCallbackTask(ListenableFuture listenableFuture, Class cls, Object obj) {
        super(listenableFuture, cls, obj);
    }
}
