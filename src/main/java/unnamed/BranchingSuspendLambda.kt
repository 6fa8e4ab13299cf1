package unnamed

import kotlinx.coroutines.CoroutineScope

// Runs one of four suspend blocks, chosen by caseIndex
class BranchingSuspendLambda(
    private val caseIndex: Int,
    private val target: Any?,
    private val docId: Int?,
    private val immediate: Boolean,
    private val firstArg: Any?,
    private val secondArg: Any?
) : suspend (CoroutineScope) -> Unit {
    /** Launched as a coroutine block (ThrottledViewModel.launchThrottled), it runs its case. */
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    /**
     * Indices 0 to 2 pick a block; any other value, negative included, runs the token refresh.
     */
    suspend fun run() : Any? {
        return when (caseIndex) {
            2 -> runNavigateFromEpisodes()
            // Cases 0 (document fetch), 1 (library row) and the token refresh are built by no file:
            // kept out in BranchingSuspendLambdaUnbuiltCases.kt.
            else -> ErrorReporter.unreachable()
        }
    }

    private suspend fun runNavigateFromEpisodes(): Any? {
        val viewModel = target as ThrottledViewModel

        var navigateCase = viewModel.repository;

        val referrer = (firstArg as ReferrerType).name
        val pending = navigateCase.fetchBookPage(docId as Int, immediate, false, referrer, secondArg as NavigationSource)

        val result = pending.awaitResult()
        if (result is NavigationNotSetUp) {
            var logger = viewModel.settings;
            (logger as Logger).logError(null, "PodcastEpisodesViewModel", "Navigation to book page not setup")
        } else if (result != NavigationHandled) {
            ErrorReporter.unreachable()
            return null
        }
        return Unit
    }
}
