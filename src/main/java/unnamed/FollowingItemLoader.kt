package unnamed

/**
 * Keeps a following list row's follow state current: the row's badge state follows whether the
 * followed document is still followed, for as long as the row's view model lives.
 */
object FollowingItemLoader {
    suspend fun load(viewModel: FollowingListItemViewModel, followedDocumentId: Int) {
        val repository = viewModel.repository as? AccountRepository ?: return
        repository.observeFollowedItems(followedDocumentId).collect { followed ->
            viewModel.badgeState.postValue(followed)
        }
    }
}
