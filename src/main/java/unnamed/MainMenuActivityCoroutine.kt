/*
 * Suspending helpers on MainMenuActivity: the document check runs on ioDispatcher, its result is
 * handled back on the caller's context, and any Exception is logged instead of propagating.
 */
package unnamed

import com.solvirel.app.MainMenuActivity
import kotlinx.coroutines.withContext

// Suspending steps of the activity's document check and page view tracking
suspend fun MainMenuActivity.runPerformDocumentCheck() = performDocumentCheck()

suspend fun MainMenuActivity.runDocumentCheckWithIoDispatcher() {
    try {
        val document = withContext(ioDispatcher) {
            runPerformDocumentCheck()
        }
        handleDocumentCheckResult(document)
    } catch (e: Exception) {
        Logger.logErrorReport(e, "MainMenuActivity", "Error during document check")
    }
}

/**
 * Reports a page view carrying only the current fragment name.
 */
suspend fun MainMenuActivity.runCaseOfPageViewed() {
    caseOfPageViewed.execute(PageViewedInfo(null, null, currentFragmentName))
}
