/*
 * Lists manual-transition and plan-change failures, each tagged with a severity.
 */
package unnamed;

public enum ManualTransitionError {
    MANUAL_TRANSITION_WEB_CROSS_PAYMENT_ERROR(Severity.WARNING),
    MANUAL_TRANSITION_APPLE_CROSS_PAYMENT_ERROR(Severity.WARNING),
    MANUAL_TRANSITION_GIFT_CARD_ERROR(Severity.WARNING),
    MANUAL_TRANSITION_SOLVIREL_SUBSCRIPTION_ERROR(Severity.WARNING),
    /**
     * This is the only entry rated ERROR; every other entry is a WARNING.
     */
    MANUAL_TRANSITION_DUNNING_ERROR(Severity.ERROR),
    CHANGE_PLANS_APPLE_CROSS_PAYMENT_ERROR(Severity.WARNING),
    CHANGE_PLANS_WEB_CROSS_PAYMENT_ERROR(Severity.WARNING),
    CHANGE_PLANS_NO_PLAY_STORE_ERROR(Severity.WARNING);

    public final Severity severity;

    ManualTransitionError(Severity severity) {
        this.severity = severity;
    }
}
