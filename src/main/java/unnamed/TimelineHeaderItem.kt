package unnamed

/**
 * A section header row of the subscription plan list: its [title] and an optional [subtitle]
 * (the subtitle line is hidden when it is null).
 */
data class TimelineHeaderItem(
    @JvmField val title: String,
    @JvmField val subtitle: String?,
) : FaqItemBase()
