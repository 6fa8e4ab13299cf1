package unnamed;

import kotlin.coroutines.Continuation;

public final class SubscriptionState extends ContinuationState {
    public LifecycleCallbacks2 callbacks;

    /** A batch-processing state of [owner]'s processAllBatches, resuming [continuation]. */
    public SubscriptionState(AccountRepository owner, Continuation continuation) {
        super(owner, continuation);
    }
}
