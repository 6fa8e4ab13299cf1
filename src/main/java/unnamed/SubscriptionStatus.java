/*
 * Eleven subscription states, among them five numbered dunning states, DUNNING_0 through
 * DUNNING_4.
 */
package unnamed;

/**
 * Status of a subscription.
 */
public enum SubscriptionStatus {

    ACTIVE,
    TRIALING,
    PAUSED_TRIALING,
    CANCELED_TRIALING,
    PAUSED,
    CANCELED,
    DUNNING_0,
    DUNNING_1,
    DUNNING_2,
    DUNNING_3,
    DUNNING_4
}
