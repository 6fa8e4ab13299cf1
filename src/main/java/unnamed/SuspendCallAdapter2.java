/*
 * Service method that turns an HTTP call into a suspending result. The last argument is the
 * caller's continuation; the call is adapted by the stored adapter and enqueued with a callback
 * wrapping a cancellable task. Cancelling that task runs a CancelCallHandler on the adapted call.
 */
package unnamed;

import okhttp3.Call;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendCallAdapter2 extends ServiceMethod {
    public final RetrofitCallAdapter service;

    public SuspendCallAdapter2(RequestBuilderFactory requestBuilderFactory, Call.Factory factory, ResponseConverter responseConverter, RetrofitCallAdapter callAdapter) {
        super(requestBuilderFactory, factory, responseConverter);
        this.service = callAdapter;
    }

    @Override
    public final Object adapt(HttpCall httpCall, Object[] objArr) {
        AdaptedCall adaptedCall = (AdaptedCall) this.service.adapt(httpCall);
        // The continuation must be the last element of the arguments, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        Continuation continuation = (Continuation) objArr[objArr.length - 1];
        try {
            CancellableTask task = new CancellableTask(1, ContinuationUtils.intercepted(continuation));
            // Cancellability is set up before the cancel handler is registered and before the call
            // is enqueued.
            task.initCancellability();
            task.invokeOnCancellation(new CancelCallHandler(adaptedCall, 2));
            adaptedCall.enqueue(new TaggedWrapper(27, task));
            return task.getResult();
        } catch (Exception e) {
            // An exception raised during setup goes to CoroutineLauncher.suspendAndThrow with the
            // continuation, and this call reports suspension instead of throwing.
            CoroutineLauncher.suspendAndThrow(e, continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
