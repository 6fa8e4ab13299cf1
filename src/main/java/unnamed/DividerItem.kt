package unnamed

/**
 * A selectable plan row of the subscription list (ShowDisabledPlan, ShowPlanForSubscriber): it
 * names the product it stands for and can be copied with another selection state. It is one of the
 * list's rows (SubscriptionListItem).
 */
abstract class DividerItem : FaqItemBase() {
    abstract val productHandle: String

    abstract fun withSelected(selected: Boolean): DividerItem
}
