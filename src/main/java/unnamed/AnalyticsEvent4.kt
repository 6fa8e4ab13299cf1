package unnamed

/** An analytics event as AnalyticsEventCase (kind 0) logs it: its name and its string parameters. */
class AnalyticsEvent4(
    @JvmField val name: String,
    @JvmField val params: Map<String, String>,
)
