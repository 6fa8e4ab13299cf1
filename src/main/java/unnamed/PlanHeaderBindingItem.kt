package unnamed

/**
 * The header row of the subscription plan list: [title], an optional [subtitle] (its view is
 * hidden when null) and whether the row shows its separator line ([showSeparator], set for the
 * web checkout headers).
 */
data class PlanHeaderBindingItem(
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val showSeparator: Boolean,
) : FaqItemBase()
