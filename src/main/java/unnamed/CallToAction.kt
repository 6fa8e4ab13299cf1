package unnamed

/**
 * An action taken on the subscription plan list (a plan picked, a subscribe button, an FAQ row
 * toggled), handled by SubscriptionPlanListFragment.
 */
abstract class CallToAction
