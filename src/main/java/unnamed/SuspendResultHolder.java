/*
 * Continuation frame for handlePromoClosed on DeeplinkNavigationCoroutine6. It keeps the resumed
 * result, the state label, and promoInfo and flag slots for saved values. On resume it re-enters
 * handlePromoClosed with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultHolder extends ContinuationImpl {
    public PromoInfo promoInfo;
    public boolean flag;
    public Object result;
    public int label;
    public final DeeplinkNavigationCoroutine6 owner;

    public SuspendResultHolder(DeeplinkNavigationCoroutine6 deeplinkNavigationCoroutine, Continuation continuation) {
        super(continuation);
        owner = deeplinkNavigationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Marks the continuation as resumed so the call picks up its saved state.
        label |= 0x80000000;
        return owner.handlePromoClosed(null, this);
    }
}
