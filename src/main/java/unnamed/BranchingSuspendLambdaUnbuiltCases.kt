/*
 * Runs one of three suspend jobs picked by caseIndex. Index 0 loads a document's details from the
 * database, 1 asks a library item's navigation case to open a book page, and any other index
 * refreshes a document's token after an optional delay. Each job casts the untyped target,
 * firstArg and secondArg to its own types, so those three values mean something different per
 * case. Handled paths return Unit; only an unexpected navigation result returns null.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

// Runs one of four suspend blocks, chosen by caseIndex
// Unbuilt cases, kept out like a twin: the cases 0 (document fetch), 1 (library row
// navigation) and the rest (token refresh) of BranchingSuspendLambda.run (unnamed/BranchingSuspendLambda.kt),
// which no file builds (ThrottledViewModel builds case 2 only), moved here word for word.
class BranchingSuspendLambdaUnbuiltCases(
    private val caseIndex: Int,
    private val target: Any?,
    private val docId: Int?,
    private val immediate: Boolean,
    private val firstArg: Any?,
    private val secondArg: Any?
) {
    suspend fun run() : Any? {
        return when (caseIndex) {
            0 -> runDocumentFetch()
            1 -> runNavigateFromLibrary()
            else -> runTokenRefresh()
        }
    }

    private suspend fun runDocumentFetch(): Any? {
        val request = firstArg as NamedFlag2
        val db = secondArg as DocumentRepository

        val logger = db.errorLogger

        // The request's name must be a decimal document id; parseInt throws NumberFormatException
        // for anything else.
        val documentId = Integer.parseInt(request.name)
        val database = db.database

        val document = TypedHolder2.runOnMainThread(FindCachedBlockAction(false, database, documentId)) as Document3?
        if (document == null) {
            // A missing document is expected when the request is enabled and the user has logged
            // out, so that case is only a warning. Every other miss is logged as an error. Both
            // paths stop before any load.
            if (request.enabled && !UserManager2.instance.isLoggedIn) {
                val message = ReadingFilter.concatWithInt(documentId, "User has logged out and database has been cleared. Can't get document ", " from DB")
                Logger.logWarningWithTag("DocumentRepo", message)
                return Unit
            } else {
                val message = ReadingFilter.concatWithInt(documentId, "Document is really really not supposed to be null at this point. Can't get document ", " from DB")
                (logger as Logger).logError(null, "DocumentRepo", message)
                return Unit
            }
        }
        // Fetchable documents load through the edition cache and the others through the document
        // cache. The state is emitted only after the details load returns.
        val fetchable = InteropUtils.isFetchableDocument(document)
        val cache = if (fetchable) db.editionCache else db.documentCache
        db.loadDocumentDetails(document, cache, fetchable)
        db.emitDocumentState(document)
        return Unit
    }

    private suspend fun runNavigateFromLibrary(): Any? {
        val viewModel = target as LibraryItemViewModel

        var navigateCase = viewModel.caseToNavigateToBookPage;

        val referrer = (firstArg as ReferrerType).name
        val pending = navigateCase.fetchBookPage(docId as Int, immediate, false, referrer, secondArg as NavigationSource)

        val result = pending.awaitResult()
        // NavigationNotSetUp is logged and still returns Unit, and NavigationHandled returns Unit
        // silently. Any other result is reported as unreachable and gives null.
        if (result is NavigationNotSetUp) {
            var logger = viewModel.logger;
            (logger as Logger).logError(null, "PodcastEpisodeListItemModuleViewModel", "Navigation to book page not setup")
        } else if (result != NavigationHandled) {
            ErrorReporter.unreachable()
            return null
        }
        return Unit
    }

    private suspend fun runTokenRefresh() : Any? {
        val tokenCoordinator = firstArg as TokenRefreshCoordinator

        val jobs = tokenCoordinator.scheduledJobs
        val holder = secondArg as ValueHolder4
        return try {
            if (immediate) {
                Logger.logDebugWithTag("TokenRefreshCoordinatorImpl", "Refreshing token for docId: $docId (immediate refresh)")
            }

            val refreshDelay = target as RefreshDelay?
            val delayValue = if (refreshDelay != null) refreshDelay.delayValue else 0L
            // A missing RefreshDelay counts as 0, and 0 or a negative value refreshes at once
            // without waiting.
            if (delayValue > 0) {
                DensityConverter.delayFor(DensityConverter.toDuration(delayValue))
            }

            // The job entry is dropped before the refresh, and again on failure, so a finished or
            // failed refresh no longer counts as scheduled.
            removeScheduledJob(jobs, holder)
            tokenCoordinator.refreshToken(docId as Int)
            Unit
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val refreshType = if (immediate) "immediate refresh" else "scheduled refresh"
            Logger.logErrorReport(e, "TokenRefreshCoordinatorImpl", StringFormatter.buildMessage(docId as Int, "Failed to refresh token for docId: ", " (", refreshType, ")"))
            removeScheduledJob(jobs, holder)
        }
    }

    private fun removeScheduledJob(jobs: ConcurrentHashMap<Int, LaunchedJob>, holder: ValueHolder4 ) {
        synchronized(jobs) {
            val key = docId as Int
            val job = holder.value
            // An empty holder throws before anything is removed.
            if (job == null) throw UninitializedPropertyAccessException("lateinit property refreshJob has not been initialized")
            // remove(key, value) deletes the entry only while docId still maps to this holder's
            // job, so a different job stored for the same document stays.
            jobs.remove(key, job as LaunchedJob)
        }
        return
    }
}
