package unnamed

/**
 * A subscriber of a home tab's [DiscoverDataHolder]: told to rebuild its rows whenever the
 * holder's server response changes. HomeScreenController is the one implementer.
 */
interface HomeContentSource {
    fun refresh(skipHeaderUpdate: Boolean)
}
