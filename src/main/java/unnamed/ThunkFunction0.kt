package unnamed

import android.net.ConnectivityManager
import com.solvirel.presentation.modules.RecentTitlesFragment
import java.util.UUID

// Runs one of several lambda bodies, selected by caseIndex.
class ThunkFunction0(
    val caseIndex: Int,
    val target: Any?
) : () -> Any? {

    /**
     * Returns the value of the branch chosen by caseIndex; branches with no result return Unit.
     */
    override fun invoke(): Any? {
        try {
            // Only the kinds the tree builds for these bodies are here (2, 8, 11, 19); any other
            // caseIndex reaches the else branch.
            return when (caseIndex) {
                2 -> (target as ContextHolder3).context.getSystemService("connectivity") as ConnectivityManager
                8 -> {
                    val episodesViewModel = target as PodcastEpisodesViewModel
                    // The same first request as EmitEventCoroutine's next page: page, podcast id and
                    // the list's sort order (isFirstLoad is the newest-first flag).
                    FollowState(
                        episodesViewModel.repository,
                        EpisodePageRequest(
                            page = episodesViewModel.pageIndex++,
                            episodeId = episodesViewModel.getPodcastDocumentId(),
                            sortOrder = if (episodesViewModel.isFirstLoad) 1 else 0,
                            ignoreCache = false,
                        )
                    )
                }
                // A fresh random UUID string on every call; nothing is cached.
                11 -> UUID.randomUUID().toString()
                // RecentTitlesFragment's view-model factory: builds the model from the fragment's arguments.
                19 -> ViewModelFactory(0, (target as RecentTitlesFragment).arguments)
                // The kinds no file builds are kept out in ThunkFunction0UnbuiltCases and
                // ThunkFunction0LibraryCases; any of them, or another kind, ends here.
                else -> ErrorReporter.unreachable()
            }
        } catch (throwable: Throwable) {
            // The same throwable is rethrown, so callers see the original exception unchanged.
            throw throwable
        }
    }
}
