/*
 * Carries the two call-to-action labels, the disclaimer text and the product handle for a
 * subscription plan list footer.
 */
package unnamed

data class SubscriptionPlanListFooterModel(val primaryCtaText: String, val secondaryCtaText: String, val disclaimerText: String, val productHandle: String)
