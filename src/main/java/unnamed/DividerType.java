package unnamed;

/**
 * How a plan list divider is drawn (SubscriptionPlanListFragment sets it on the SubscriptionPlanDecoration
 * dividers it sizes itself): DEFAULT is the full-width line of the decoration's colour and thickness.
 */
public enum DividerType {
    DEFAULT
}
