package unnamed

/**
 * Stores each page view in [pageViewDao] and writes it, stamped with its time, to [eventLogger].
 * It runs as a use case: on the use cases' context, with a failure logged rather than thrown.
 */
class PageViewedCaseImpl(
    val pageViewDao: PageViewDao,
    val eventLogger: EventLogger,
) : BaseUseCase(Logger), PageViewedCase {

    override val fallbackResult: Any? = Unit

    override val useCaseName: String = "CaseOfPageViewed"

    override suspend fun execute(info: PageViewedInfo) {
        UseCaseRunner.execute(this, info)
    }

    override suspend fun handleRequest(request: Any?): Any? {
        val info = request as PageViewedInfo
        val viewedAtMs = System.currentTimeMillis()
        pageViewDao.insertPageView(PageViewDao.Entry(info, viewedAtMs))
        eventLogger.log(viewedAtMs, "Page viewed: page=${info.pageName} source=${info.source} pageViewId=${info.pageViewId}")
        return Unit
    }
}
