package unnamed

/**
 * Which subscriber onboarding the user is shown (AnalyticsCase's CaseOnNavigateToSubscriberOnboardingPageImpl):
 * a new subscriber, or one moved from a legacy plan to a v2 plan. [pageVariant] is the
 * "page_variation" the onboarding's button clicks are logged with.
 */
enum class SubscriptionPageVariant(val pageVariant: String) {
    NEW_SUBSCRIBER_TO_V2_PLAN("new_subscriber_to_v2_plan"),
    SUBSCRIBER_UPGRADED_FROM_LEGACY_TO_V2_PLAN("subscriber_upgraded_from_legacy_to_v2_plan"),
}
