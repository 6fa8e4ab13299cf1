/*
 * Job-based response that can be awaited for its body.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResponseJob extends JobBase implements AwaitableResponse {
    public ResponseJob() {
        super(true);
        // setParent is given null, so no parent job is attached.
        setParent(null);
    }

    @Override
    public final Object awaitResult(Continuation continuation) {
        // The awaitBody result is returned as it is, which may be the suspension marker.
        Object awaitBody = awaitBody(continuation);
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        return awaitBody;
    }
}
