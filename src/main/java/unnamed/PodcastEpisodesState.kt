package unnamed

/**
 * The paging state of the podcast episode list (PodcastEpisodesViewModel.stateFlow):
 * PodcastEpisodeListFragment shows the list's loading footer while a page is being loaded.
 */
sealed interface PodcastEpisodesState

/** A page of episodes is being loaded; the list shows its loading footer. */
data object StandardLoading : PodcastEpisodesState
