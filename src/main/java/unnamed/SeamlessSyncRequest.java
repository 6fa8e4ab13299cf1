/*
 * Suspend lambda that posts the seamless sync reading setting to the users/seamless_sync/settings
 * endpoint and returns the result of executing that call.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class SeamlessSyncRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;

    public SeamlessSyncRequest(boolean z, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance carrying the same enabled value.
        return new SeamlessSyncRequest(this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the body starts with Unit as its input.
        return ((SeamlessSyncRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the lambda is resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        ApiRequest solvirelApiRequest = new SolvirelApiRequest("users/seamless_sync/settings", Void.class, false);
        solvirelApiRequest.addParam(this.enabled, "seamless_sync_reading");
        // The suspension marker read above is never returned; the result comes straight from
        // execute.
        return ApiUtils.post(solvirelApiRequest).execute();
    }
}
