/*
 * FAQ list item for a trial timeline section header, with a title, an optional subtitle and a
 * web-checkout flag, and value-based equality.
 */
package unnamed

class SubscriptionTrialTimelineSectionHeader(
    val title: String,
    val subtitle: String?,
    val isWebCheckout: Boolean
) : FaqItemBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionTrialTimelineSectionHeader) return false
        return title == other.title && subtitle == other.subtitle && isWebCheckout == other.isWebCheckout
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null subtitle adds 0, so two headers that both have no subtitle still match.
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + isWebCheckout.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubscriptionTrialTimelineSectionHeader(title=$title, subtitle=$subtitle, isWebCheckout=$isWebCheckout)"
    }
}
