package unnamed;

public final class SubscriptionState extends ContinuationState {
    public LifecycleCallbacks2 callbacks;
}
