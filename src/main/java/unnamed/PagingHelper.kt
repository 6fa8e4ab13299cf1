package unnamed

/**
 * How a paged list of a search result's collection is loaded (SearchCollectionItemViewModel keeps
 * one): the repository it asks, the dispatchers it asks on, the preferences it reads and the page
 * size (20 items). The view model reads nothing of it yet; the loading goes here when a caller does.
 */
class PagingHelper(
    val repository: Repository,
    val dispatchers: ForgeDispatchers,
    val preferences: Any?,
    val pageSize: Int,
)
