/*
 * Suspended-call state for building the promo drawer. It saves the resumed result, sets the sign
 * bit of label while keeping its lower bits, and re-enters buildPromoDrawer with itself so the
 * call can pick up where it stopped. cacheKey and response carry values across suspensions.
 */
package unnamed;

import com.solvirel.api.models.PromoDrawerModulesResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PromoDrawerContinuation extends ContinuationImpl {
    public Object result;
    public final AccountRepository owner;
    public int label;
    public String cacheKey;
    public PromoDrawerModulesResponse response;

    public PromoDrawerContinuation(AccountRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildPromoDrawer(null, this);
    }
}
