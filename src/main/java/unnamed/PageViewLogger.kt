package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Page tracking for the top-level pager and search fragments: a fragment reports itself from
 * onResume and onPause. A resume is a page view, stored and logged by the page-viewed case (as
 * MainMenuActivity records its tab pages); a pause is written to the page-view event logger.
 * The page is named by the fragment's class.
 */
object PageViewLogger {

    private val eventLogger: EventLogger by lazy {
        AppContainer.component.eventLoggerProvider.get() as EventLogger
    }

    private val caseOfPageViewed: PageViewedCase by lazy {
        PageViewedCaseImpl(AppContainer.component.pageViewDao(), eventLogger)
    }

    private fun pageName(fragment: Fragment): String = fragment.javaClass.simpleName

    /** Records a page view for the fragment; the case runs in the fragment's lifecycle scope. */
    @JvmStatic
    fun onPageResumed(fragment: Fragment) {
        val info = PageViewedInfo(null, null, pageName(fragment))
        fragment.lifecycleScope.launch {
            caseOfPageViewed.execute(info)
        }
    }

    /** Writes the end of the fragment's page view to the event logger. */
    @JvmStatic
    fun onPagePaused(fragment: Fragment) {
        eventLogger.log(System.currentTimeMillis(), "Page paused: page=${pageName(fragment)}")
    }
}
