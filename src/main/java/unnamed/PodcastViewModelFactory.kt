/*
 * Builds one of three objects for the latest podcasts screen, picked by smoke: 0 a pager over a
 * default-scope query, 1 a view model over the screen's pager, anything else that view model's
 * collected state.
 */
package unnamed

internal class PodcastViewModelFactory(
    private val value: LatestPodcastsScreen,
    private val smoke: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (smoke) {
            0 -> {
                val useCase = this.value.caseToViewLatestPodcasts
                val scope = PodcastQueryScope.DEFAULT
                val query = PodcastQuery(scope)
                PodcastPager(useCase, query)
            }

            1 -> {
                val entry = this.value.pager.value as PodcastPager
                LatestPodcastsViewModel(entry)
            }

            else -> collectState(
                (value.viewModel.value as LatestPodcastsViewModel).state,
            )
        }
    }
}
