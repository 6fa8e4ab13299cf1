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
                EpisodesRequest(
                    page = owner.pageIndex++,
                    podcastId = owner.getPodcastDocumentId(),
                    ignoreCache = owner.isFirstLoad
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
                SortRequest(
                    owner.isFirstLoad,
                    owner.getPodcastDocumentId(),
                )
            )
    }

}
