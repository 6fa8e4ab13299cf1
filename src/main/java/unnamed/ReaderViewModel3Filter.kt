package unnamed

/**
 * Shows the followed magazines of one category (null: all of them): the follow-magazines screen's
 * follow state loads again with that request (CategoryFilterViewModel's category choice).
 */
suspend fun ReaderViewModel3.setFilterId(categoryId: Int?) {
    getFollowState().emit(FollowMagazinesParams(categoryId))
}
