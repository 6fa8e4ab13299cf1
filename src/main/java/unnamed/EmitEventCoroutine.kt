package unnamed

class EmitEventCoroutine(
    private val owner: PodcastEpisodesViewModel,
) {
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
        owner.setCurrent(LoadState.LOADING)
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
