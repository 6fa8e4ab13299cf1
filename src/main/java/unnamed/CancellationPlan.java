/*
 * Cancellation cases for trialers and for paying subscribers, split by billing channel, plus a
 * no-cancellation value.
 */
package unnamed;

public enum CancellationPlan {

    TRIALER_GOOGLE_PLAY_BILLING,
    TRIALER_ADYEN_BILLING,
    TRIALER_ADYEN_BILLING_GOOGLE_APK,
    TRIALER_ITUNES_BILLING,
    TRIALER_POST_EMAIL_REMINDER,

    PAYING_SUB_GOOGLE_PLAY_BILLING,
    PAYING_SUB_ADYEN_BILLING,
    PAYING_SUB_ADYEN_BILLING_GOOGLE_APK,
    PAYING_SUB_ITUNES_BILLING,

    NO_CANCELLATION;
}
