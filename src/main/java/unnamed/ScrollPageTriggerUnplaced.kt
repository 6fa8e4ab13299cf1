package unnamed

/**
 * Unplaced (kept out like a twin): two lines of ScrollPageTrigger kind 1 (unnamed/ScrollPageTrigger.kt),
 * moved word for word: they hand the explore page's new PagedNameProvider to a list loader and a
 * refresh handler that ExploreViewModel does not have and no file holds. They come back when the
 * explore paging job finds where the page goes.
 */
private fun scrollPageTriggerUnplaced(exploreViewModel: ExploreViewModel) {
                    // These are read after updateState, so the loader and the refresh handler get
                    // whichever provider is current at that point.
                    exploreViewModel.listLoader.state = exploreViewModel.nameProvider as PagedNameProvider
                    exploreViewModel.refreshHandler.delegate = exploreViewModel.nameProvider as PagedNameProvider
}
