package unnamed

/**
 * The trial timeline row of the subscription plan list: its [events] in order, and whether the
 * plan is bought through web checkout (ItemBinder then draws the row full width on a dark
 * background).
 */
data class TrialTimelineItem(
    @JvmField val events: List<TrialTimelineEntry>,
    @JvmField val webCheckout: Boolean,
) : FaqItemBase()
