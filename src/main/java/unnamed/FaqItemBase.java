package unnamed;

/**
 * Common type of the rows of the subscription plan list (plans, FAQ entries, error banner): the
 * row binders (ItemBinderBase.bind) take any of them and check the concrete type themselves.
 * It is a {@link SubscriptionListItem}, the row type the list adapter and SubscriptionRowBinder take.
 */
public abstract class FaqItemBase extends SubscriptionListItem {
}
