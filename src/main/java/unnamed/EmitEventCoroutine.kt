package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Launched as a block, kind 0 fetches the next page of episodes and any other kind the sort
 * options.
 */
class EmitEventCoroutine(
    private val owner: PodcastEpisodesViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) fetchPodcastEpisodes() else fetchPodcastSorts()
    }

    suspend fun fetchPodcastEpisodes() {
        owner
            .lazyHolder
            .value
            .emit(
                // isFirstLoad is the list's newest-first flag (SelectionListener flips it on a sort
                // change); it gives the page's sort order.
                EpisodePageRequest(
                    page = owner.pageIndex++,
                    episodeId = owner.getPodcastDocumentId(),
                    sortOrder = if (owner.isFirstLoad) 1 else 0,
                    ignoreCache = false
                )
            )
        // Loading is set only after emit returns.
        owner.loadState.value = ScreenLoadState.LOADING
    }

    suspend fun fetchPodcastSorts() {
        owner
            .lazyHolder
            .value
            .emit(
                SortChangeRequest(
                    owner.isFirstLoad,
                    owner.getPodcastDocumentId(),
                )
            )
    }

}
