/*
 * Records at most one page view per instance. At construction it builds its use cases from
 * AppContainer.component, and trackPageViewed then reports the view through caseOfPageViewed. The
 * tracked flag is set before the source is checked, so a call made while the host has no source
 * uses up the single attempt.
 */
package unnamed

class PageViewTracker(val host: PageViewHost) {
    /**
     * The first trackPageViewed call sets this whatever the outcome; nothing in this class resets
     * it.
     */
    var tracked = false
    lateinit var caseOfPageViewed: PageViewedCase
    val primaryEventCase: AnalyticsEventCase
    val secondaryEventCase: AnalyticsEventCase
    val useCaseHandler: UseCaseHandler
    val continuationOwner: ContinuationOwner2
    val viewedKeys: LinkedHashSet<Any>
    val reportedKeys: LinkedHashSet<Any>

    init {
        val component = AppContainer.component
        // Each provider result is cast to its expected type, and a provider of another type throws
        // ClassCastException during construction.
        caseOfPageViewed = PageViewedCaseImpl(
            component.pageViewDao(),
            component.eventLoggerProvider.get() as EventLogger
        )
        primaryEventCase = AnalyticsEventCase(
            component.dataSource(),
            component.loggerProvider.get() as Logger, 1
        )
        secondaryEventCase = AnalyticsEventCase(
            component.dataSource(),
            component.loggerProvider.get() as Logger, 2
        )
        useCaseHandler = UseCaseHandler(
            component.dataSource(),
            component.loggerProvider.get() as Logger, 0
        )
        continuationOwner = ContinuationOwner2(
            component.dataSource(),
            component.navigatorProvider.get() as Navigator,
            component.loggerProvider.get() as Logger
        )
        // results of the next calls are not kept (a first provision, `component.initialize()`,
        // names no member of the component in any file and is left out)
        component.loggerProvider.get() as Logger
        viewedKeys = linkedSetOf()
        reportedKeys = linkedSetOf()
        linkedSetOf<Any>()
    }

    suspend fun trackPageViewed() {
        if (!tracked) {
            tracked = true
            val source = host.getSource()
            if (source != null) {
                // The UUID is converted to a string, and the third field is passed as null.
                caseOfPageViewed.execute(
                    PageViewedInfo(host.getPageViewUUID().toString(), source, null)
                )
            }
        }
    }
}
