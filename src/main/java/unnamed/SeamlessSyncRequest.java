package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that posts the seamless sync setting. create copies enabled into each new
 * instance.
 */
public final class SeamlessSyncRequest extends SuspendLambdaBase implements Function2 {
    public final boolean enabled;

    public SeamlessSyncRequest(boolean z, CoroutineContinuation continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        return new SeamlessSyncRequest(this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeamlessSyncRequest) create((CoroutineScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState3 suspendState3 = SuspendState3.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any request is built.
        ResultUtils.throwOnFailure(obj);
        ApiRequest solvirelApiRequest = new SolvirelApiRequest("users/seamless_sync/settings", Void.class, false);
        // The flag is sent as seamless_sync_reading.
        solvirelApiRequest.addParam(this.enabled, "seamless_sync_reading");
        // Returns whatever execute() yields directly.
        return ApiUtils.post(solvirelApiRequest).execute();
    }
}
