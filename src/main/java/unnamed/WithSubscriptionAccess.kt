/*
 * DocumentAccess variant carrying a set of subscription access listing items.
 */
package unnamed

data class WithSubscriptionAccess(val subscriptionAccessItems: Set<ListingItem>) : DocumentAccess()
