package unnamed

import android.os.Bundle

/**
 * The page-view host of the podcast episode list (PodcastEpisodesViewModel.header): it reports
 * the screen's page views like any module screen's host, and gives the list's modules (the sort
 * options row, PodcastEpisodeSortOptions.config) the screen they belong to.
 */
class TitleState(owner: PodcastEpisodesViewModel, bundle: Bundle) : PageViewTracker2(owner, bundle) {

    /** The episode list the host belongs to. */
    val viewModel: PodcastEpisodesViewModel = owner

    /** The same screen, as the module screens' base (its load state and title). */
    val screen: BaseScreen = owner

    /** Shows [text] as the screen's title. */
    fun setTitle(text: String) {
        screen.title.value = text
    }
}
