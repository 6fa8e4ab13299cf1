package unnamed

/**
 * One section of a subscription plan page, in the order the page shows them (error banner, header,
 * plan list, promo, feature list); the plan list adapter tells the kinds apart by type, so a
 * section is one of the list's rows (SubscriptionListItem).
 */
abstract class PlanSection : FaqItemBase()
