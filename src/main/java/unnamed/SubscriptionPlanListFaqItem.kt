/*
 * Holds one FAQ entry's text, selection, position and top-divider flag as immutable values.
 */
package unnamed

data class SubscriptionPlanListFaqItem(
        val title: String,
        val description: String,
        val isSelected: Boolean,
        val position: Int,
        val shouldShowTopDivider: Boolean
) : FaqItemBase()
